// Stand-in for the Minecraft client and Fabric Loader: finds the client entrypoint in
// fabric.mod.json, starts it, then plays a script of server payloads and player input, printing
// what a player would see and what the client sends. The server side is only the payloads built
// from the script's JSON.
package host

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonDeserializer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7923
import net.minecraft.class_8710
import net.minecraft.class_9779

object ClientHost {
    private val client = class_310.method_1551()
    private var started = false
    private var shown: class_437? = null
    private var lastFrame: BufferedImage? = null
    private val tickCounter = object : class_9779 {}
    private val context = ClientPlayNetworking.Context { client }

    /** Stacks are written as "minecraft:diamond" or {"id": ..., "count": ..., "name": ...}; texts as strings. */
    private val gson = GsonBuilder()
        .registerTypeAdapter(class_1799::class.java, JsonDeserializer { json, _, _ ->
            val o = if (json.isJsonObject) json.asJsonObject else JsonObject().apply { add("id", json) }
            class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(o["id"].asString)), o["count"]?.asInt ?: 1)
                .apply { o["name"]?.let { customName = class_2561.method_43470(it.asString) } }
        })
        .registerTypeAdapter(class_2561::class.java, JsonDeserializer { json, _, _ -> class_2561.method_43470(json.asString) })
        .create()

    /** Starts the mod named as client entrypoint in fabric.mod.json, once per process. */
    fun start() {
        if (started) return
        started = true
        val text = javaClass.classLoader.getResource("fabric.mod.json")?.readText() ?: error("fabric.mod.json not found")
        val entries = gson.fromJson(text, JsonObject::class.java)["entrypoints"].asJsonObject["client"].asJsonArray
        for (entry: JsonElement in entries) {
            val name = if (entry.isJsonObject) entry.asJsonObject["value"].asString else entry.asString
            val cls = Class.forName(name)
            // Fabric Loader builds each entrypoint through its language adapter, which this stub
            // ignores. Instead it takes a static INSTANCE field when the class has one, and
            // otherwise calls the no-argument constructor.
            val mod = runCatching { cls.getField("INSTANCE").get(null) }.getOrElse { cls.getConstructor().newInstance() }
            (mod as ClientModInitializer).onInitializeClient()
        }
    }

    /** Starts the mod if needed and plays the lines with no screen open, returning what they print. */
    fun run(vararg lines: String): List<String> {
        val printed = mutableListOf<String>()
        client.out = { printed += it }
        start()
        client.field_1755 = null
        shown = null
        lines.forEach(::play)
        client.out = ::println
        return printed
    }

    fun play(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = if (line.trim().startsWith("payload ")) 3 else 0)
        val num = { i: Int, default: Number -> words.getOrNull(i)?.toDouble() ?: default.toDouble() }
        when (words[0]) {
            "", "#" -> {}
            "payload" -> receive(gson.fromJson(words[2], Class.forName(words[1])) as class_8710)
            "render" -> render(mouseX, mouseY, client.out)
            "click" -> {
                mouseX = num(1, 0).toInt(); mouseY = num(2, 0).toInt()
                render(mouseX, mouseY) {}
                client.field_1755?.method_25402(num(1, 0), num(2, 0), words.getOrNull(3)?.toInt() ?: 0)
            }
            "scroll" -> client.field_1755?.method_25401(num(1, 0), num(2, 0), 0.0, words[3].toDouble())
            "key" -> client.field_1755?.method_25404(words[1].toInt(), 0, 0)
            "tick" -> repeat(num(1, 1).toInt()) {
                Thread.sleep(50)
                client.runTasks()
                client.field_1755?.method_25393()
                client.runTasks()
                reportScreen()
            }
            "png" -> ImageIO.write(lastFrame ?: render(mouseX, mouseY) {}, "png", File(words[1]))
            else -> if (!words[0].startsWith("#")) error("Unknown command: $line")
        }
        client.runTasks()
        reportScreen()
    }

    private var mouseX = 0
    private var mouseY = 0

    /** The server's side: the payload goes through its S2C codec to the receiver registered for its id. */
    private fun receive(payload: class_8710) {
        val id = payload.method_56479().comp_2242
        // On a real connection the server encodes and the client decodes. Here the payload goes
        // through the S2C registry on the client side alone, and the receiver gets the result.
        val decoded = PayloadTypeRegistry.playS2C().roundTrip(payload)
        val receiver = ClientPlayNetworking.receiver(id) ?: error("No receiver for $id")
        receiver.receive(decoded, context)
    }

    private fun render(x: Int, y: Int, out: (String) -> Unit): BufferedImage {
        val window = client.method_22683()
        val image = BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB)
        val ctx = class_332(image, out)
        HudRenderCallback.EVENT.listeners.forEach { it.onHudRender(ctx, tickCounter) }
        client.field_1755?.method_25394(ctx, x, y, 0f)
        lastFrame = image
        return image
    }

    private fun reportScreen() {
        val screen = client.field_1755
        if (screen !== shown) client.out("screen " + (screen?.javaClass?.simpleName ?: "none"))
        shown = screen
    }
}

fun main(args: Array<String>) {
    require(args.isNotEmpty()) { "usage: ClientHost <script>" }
    ClientHost.start()
    File(args[0]).forEachLine(action = ClientHost::play)
}
