/*
 * Connects the client side of many server features to the game when the mod starts. For each
 * feature it registers the server-to-client payload types that open or refresh a screen or HUD,
 * and the client-to-server types that those screens send back. It then adds one receiver for each
 * incoming type. Each receiver does its work inside the client's execute block, where it either
 * builds a new screen, updates a screen already held in field_1755, or feeds a HUD object. Several
 * features reuse the SkiesGui menu and ranking screens by converting their own payloads into
 * SkiesGui payloads and supplying callbacks that send clicks back.
 */
package com.melvazo.client

import com.melvazo.cobbledex.client.gui.DexCategoryScreen
import com.melvazo.cobbledex.client.gui.DexMainScreen
import com.melvazo.cobbledex.client.gui.DexMilestonesScreen
import com.melvazo.cobblehunts.client.gui.HuntsMenuScreen
import com.melvazo.cobblehunts.network.HuntActionPayload
import com.melvazo.cobblehunts.network.OpenBreedMenuPayload
import com.melvazo.cobblehunts.network.OpenHuntsMenuPayload
import com.melvazo.cobblepass.client.gui.BattlePassScreen
import com.melvazo.dailyrewards.client.gui.DailyRewardsScreen
import com.melvazo.dailyrewards.network.DailyPickPayload
import com.melvazo.dailyrewards.network.OpenDailyPayload
import com.melvazo.plasmateam.client.gui.PlasmaTeamScreen
import com.melvazo.pokebuilder.client.gui.PokeBuilderScreen
import com.melvazo.pokebuilder.network.ClosePokeBuilderPayload
import com.melvazo.pokebuilder.network.OpenPokeBuilderPayload
import com.melvazo.pokebuilder.network.PokeBuilderActionPayload
import com.melvazo.pokebuilder.network.PokeBuilderStatePayload
import com.melvazo.pokebuilder.network.SelectPokemonPayload
import com.melvazo.skiescrates.client.gui.CrateOpenScreen
import com.melvazo.skiescrates.client.gui.CratePreviewScreen
import com.melvazo.skiescrates.network.CrateOpenPayload
import com.melvazo.skiescrates.network.CratePreviewPayload
import com.melvazo.skiesguis.client.gui.BoutiqueCardsScreen
import com.melvazo.skiesguis.client.gui.ClientMenuScreen
import com.melvazo.skiesguis.client.gui.RankingScreen
import com.melvazo.skiesguis.network.CloseMenuPayload
import com.melvazo.skiesguis.network.MenuClickPayload
import com.melvazo.skiesguis.network.OpenClientMenuPayload
import com.melvazo.skiesguis.network.OpenRankingPayload
import com.melvazo.skiesguis.network.RankingCategoryClickPayload
import com.melvazo.skieskits.network.CloseKitMenuPayload
import com.melvazo.skieskits.network.KitMenuClickPayload
import com.melvazo.skieskits.network.OpenClientKitMenuPayload

import fr.cobblestory.items.client.gui.PokemonRevealScreen
import fr.cobblestory.items.network.PokemonRevealPayload

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.minecraft.class_1109
import net.minecraft.class_2960
import net.minecraft.class_3414
import net.minecraft.class_437

import ua.zefir.servercosmetics.client.gui.CosmeticsSelectorScreen
import ua.zefir.servercosmetics.network.OpenCosmeticsPayload

/**
 * A Kotlin object, so there is a single instance, and its two sound fields are built once when the
 * object initializes rather than once per payload. The annotation marks it for the client
 * environment, which fits its use of client networking and screens.
 */
@Environment(EnvType.CLIENT)
object MelvaZoClient : ClientModInitializer {
    // Son d'évolution Cobblemon.
    private val EVOLUTION_SOUND: class_3414 =
        class_3414.method_47908(
            class_2960.method_60655("cobblemon", "evolution.notification")
        )

    // Ouverture de crate (reprend le son d'ouverture du coffre d'Ender).
    private val CRATE_OPEN_SOUND: class_3414 =
        class_3414.method_47908(
            class_2960.method_60655("minecraft", "block.ender_chest.open")
        )

    /**
     * Runs the blocks in file order. Most features register all their types first and add
     * receivers in a later group. BattleFactory, PlasmaLegendary and PokeBuilder instead add their
     * receivers right after their own types. Within each feature, a type's registration comes
     * before any receiver for it.
     */
    override fun onInitializeClient() {
        // BattleFactory — HUD
        runCatching {
            // If register throws, runCatching stores the exception in a Result that is never read,
            // so initialization goes on to the next block.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.battlefactory.network.BattleFactoryHudPayload.TYPE,
                com.melvazo.battlefactory.network.BattleFactoryHudPayload.STREAM_CODEC
            )
        }
        // Receivers are not wrapped in runCatching. An exception here aborts the rest of
        // onInitializeClient, so every later registration and receiver would be skipped. Fabric
        // expects the payload type to be registered (above) before a receiver for it is added.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.battlefactory.network.BattleFactoryHudPayload.TYPE
        ) { payload, context ->
            context.client().execute { com.melvazo.battlefactory.client.BattleFactoryHud.state = payload }
        }
        // The receiver above only replaces BattleFactoryHud.state with the newest payload. Drawing
        // is left to whatever register sets up, so the HUD shows the last payload received and
        // ignores earlier ones.
        com.melvazo.battlefactory.client.BattleFactoryHud.register()

        // PlasmaLegendary — menu et annonces
        runCatching {
            // Each type gets its own runCatching. If the first registration fails, that failure
            // does not skip the second one.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.plasmalegendary.network.OpenLegendaryMenuPayload.TYPE,
                com.melvazo.plasmalegendary.network.OpenLegendaryMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.plasmalegendary.network.LegendaryAnnouncePayload.TYPE,
                com.melvazo.plasmalegendary.network.LegendaryAnnouncePayload.STREAM_CODEC
            )
        }
        // No check is made for a screen that is already open. Every OpenLegendaryMenuPayload
        // builds a new LegendaryMenuScreen from the payload and passes it to method_1507.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.plasmalegendary.network.OpenLegendaryMenuPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                mc.method_1507(com.melvazo.plasmalegendary.client.gui.LegendaryMenuScreen(payload))
            }
        }
        // Each announcement payload is handed to LegendaryAnnounceHud.push inside execute. Unlike
        // the BattleFactory HUD, this is not a plain assignment, so what happens to earlier
        // announcements depends on push.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.plasmalegendary.network.LegendaryAnnouncePayload.TYPE
        ) { payload, context ->
            context.client().execute { com.melvazo.plasmalegendary.client.LegendaryAnnounceHud.push(payload) }
        }
        // This is registered once here, after its receiver. Payloads that arrive later reach the
        // same LegendaryAnnounceHud object through push.
        com.melvazo.plasmalegendary.client.LegendaryAnnounceHud.register()

        // PlasmaLegendary — HUD des timers
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.plasmalegendary.network.LegendaryTimersPayload.TYPE,
                com.melvazo.plasmalegendary.network.LegendaryTimersPayload.STREAM_CODEC
            )
        }
        // Timer payloads go to LegendaryTimersHud.update rather than to a screen, so no screen is
        // opened or replaced when they arrive.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.plasmalegendary.network.LegendaryTimersPayload.TYPE
        ) { payload, context ->
            context.client().execute { com.melvazo.plasmalegendary.client.LegendaryTimersHud.update(payload) }
        }
        com.melvazo.plasmalegendary.client.LegendaryTimersHud.register()

        // SkiesGui
        runCatching {
            // Only the open type is incoming here. MenuClickPayload and CloseMenuPayload go the
            // other way, and registering them gives the client a codec for sending them.
            PayloadTypeRegistry.playS2C().register(
                OpenClientMenuPayload.TYPE,
                OpenClientMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                MenuClickPayload.TYPE,
                MenuClickPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                CloseMenuPayload.TYPE,
                CloseMenuPayload.STREAM_CODEC
            )
        }

        // SkiesGui — interface classement
        runCatching {
            // The ranking screen receives OpenRankingPayload and sends RankingCategoryClickPayload
            // back. The receiver for this type reuses an open RankingScreen instead of replacing
            // it.
            PayloadTypeRegistry.playS2C().register(
                OpenRankingPayload.TYPE,
                OpenRankingPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                RankingCategoryClickPayload.TYPE,
                RankingCategoryClickPayload.STREAM_CODEC
            )
        }

        // SkiesKits — grille de choix de kit
        runCatching {
            // The kit menu has no screen of its own. Its receiver turns OpenClientKitMenuPayload
            // into a SkiesGui menu payload, and replies go out as KitMenuClickPayload and
            // CloseKitMenuPayload, both registered below.
            PayloadTypeRegistry.playS2C().register(
                OpenClientKitMenuPayload.TYPE,
                OpenClientKitMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                KitMenuClickPayload.TYPE,
                KitMenuClickPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                CloseKitMenuPayload.TYPE,
                CloseKitMenuPayload.STREAM_CODEC
            )
        }

        // SkiesCrates
        runCatching {
            // CrateOpenPayload and CratePreviewPayload both come from the server. Neither has a
            // client-to-server type in this file.
            PayloadTypeRegistry.playS2C().register(
                CrateOpenPayload.TYPE,
                CrateOpenPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                CratePreviewPayload.TYPE,
                CratePreviewPayload.STREAM_CODEC
            )
        }
        // This CrateOpenPayload is a different class from the skiescrates one imported above. It
        // has its own type, codec and receiver (further down).
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                fr.cobblestory.items.network.CrateOpenPayload.TYPE,
                fr.cobblestory.items.network.CrateOpenPayload.STREAM_CODEC
            )
        }

        // PokemonReveal — écran de révélation d'un Pokémon
        runCatching {
            // There is only one incoming type here. Its receiver plays EVOLUTION_SOUND before it
            // opens the reveal screen.
            PayloadTypeRegistry.playS2C().register(
                PokemonRevealPayload.TYPE,
                PokemonRevealPayload.STREAM_CODEC
            )
        }

        // CobbleHunts
        runCatching {
            // The hunts and breed payloads both lead to HuntsMenuScreen. Whichever arrives first
            // builds the screen, and the other then updates that same screen instead of opening a
            // new one.
            PayloadTypeRegistry.playS2C().register(
                OpenHuntsMenuPayload.TYPE,
                OpenHuntsMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                OpenBreedMenuPayload.TYPE,
                OpenBreedMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                HuntActionPayload.TYPE,
                HuntActionPayload.STREAM_CODEC
            )
        }

        // DailyRewards — menu des récompenses quotidiennes
        runCatching {
            // The daily menu is opened by OpenDailyPayload, and the player's choice goes back as
            // DailyPickPayload.
            PayloadTypeRegistry.playS2C().register(
                OpenDailyPayload.TYPE,
                OpenDailyPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                DailyPickPayload.TYPE,
                DailyPickPayload.STREAM_CODEC
            )
        }

        // CobbleDex — menus du Pokédex
        runCatching {
            // The three Dex payloads open three different screens. Only the milestones screen is
            // updated in place when it is already open. The main and category screens are rebuilt
            // each time.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.cobbledex.network.OpenDexMainPayload.TYPE,
                com.melvazo.cobbledex.network.OpenDexMainPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.cobbledex.network.OpenDexCategoryPayload.TYPE,
                com.melvazo.cobbledex.network.OpenDexCategoryPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.cobbledex.network.OpenDexMilestonesPayload.TYPE,
                com.melvazo.cobbledex.network.OpenDexMilestonesPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.cobbledex.network.DexActionPayload.TYPE,
                com.melvazo.cobbledex.network.DexActionPayload.STREAM_CODEC
            )
        }

        // CobblePass — Battle Pass
        runCatching {
            // The Battle Pass screen is built on the first payload and updated through
            // updatePayload on later ones, as long as it is still in field_1755.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.cobblepass.network.OpenBattlePassPayload.TYPE,
                com.melvazo.cobblepass.network.OpenBattlePassPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.cobblepass.network.BattlePassActionPayload.TYPE,
                com.melvazo.cobblepass.network.BattlePassActionPayload.STREAM_CODEC
            )
        }

        // PlasmaTeam
        runCatching {
            // This feature follows the same pattern as the Battle Pass: an open-or-update
            // receiver, with actions sent back as PlasmaTeamActionPayload.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.plasmateam.network.OpenPlasmaTeamPayload.TYPE,
                com.melvazo.plasmateam.network.OpenPlasmaTeamPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.plasmateam.network.PlasmaTeamActionPayload.TYPE,
                com.melvazo.plasmateam.network.PlasmaTeamActionPayload.STREAM_CODEC
            )
        }

        // ServerCosmetics — menu de sélection des cosmétiques
        runCatching {
            // This fully qualified class is the same OpenCosmeticsPayload that is imported at the
            // top, and its receiver below uses the short name.
            PayloadTypeRegistry.playS2C().register(
                ua.zefir.servercosmetics.network.OpenCosmeticsPayload.TYPE,
                ua.zefir.servercosmetics.network.OpenCosmeticsPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                ua.zefir.servercosmetics.network.CosmeticActionPayload.TYPE,
                ua.zefir.servercosmetics.network.CosmeticActionPayload.STREAM_CODEC
            )
        }

        // UltraShop — boutique
        runCatching {
            // The shop receiver reuses an open ShopScreen. Otherwise it builds a new one from the
            // whole payload.
            PayloadTypeRegistry.playS2C().register(
                com.kingpixel.ultrashop.network.OpenShopPayload.TYPE,
                com.kingpixel.ultrashop.network.OpenShopPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.kingpixel.ultrashop.network.ShopActionPayload.TYPE,
                com.kingpixel.ultrashop.network.ShopActionPayload.STREAM_CODEC
            )
        }

        // GTS — Grand Trade Station
        runCatching {
            // The GTS screen is fed from the server in pages. The client asks for a page, buys a
            // listing or cancels a listing through the three client-to-server types that follow.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.gts.network.OpenGtsPayload.TYPE,
                com.melvazo.gts.network.OpenGtsPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.gts.network.RequestGtsPagePayload.TYPE,
                com.melvazo.gts.network.RequestGtsPagePayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.gts.network.BuyGtsListingPayload.TYPE,
                com.melvazo.gts.network.BuyGtsListingPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.gts.network.CancelListingPayload.TYPE,
                com.melvazo.gts.network.CancelListingPayload.STREAM_CODEC
            )
        }

        // GTS Bank — Coffre (Banque)
        runCatching {
            // The bank works like the GTS pages. The client requests pages and withdraws entries,
            // and OpenBankPayload opens or refreshes GtsBankScreen.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.gts.network.OpenBankPayload.TYPE,
                com.melvazo.gts.network.OpenBankPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.gts.network.RequestBankPagePayload.TYPE,
                com.melvazo.gts.network.RequestBankPagePayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.gts.network.WithdrawBankPayload.TYPE,
                com.melvazo.gts.network.WithdrawBankPayload.STREAM_CODEC
            )
        }

        // WynautRankup — menu et classement
        runCatching {
            // These WynautRankup classes have the same simple names as the imported SkiesGui ones,
            // so they are written fully qualified. Each of them is a separate type with its own
            // codec.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.wynautrankup.network.OpenClientMenuPayload.TYPE,
                com.melvazo.wynautrankup.network.OpenClientMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.wynautrankup.network.OpenRankingPayload.TYPE,
                com.melvazo.wynautrankup.network.OpenRankingPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.wynautrankup.network.MenuClickPayload.TYPE,
                com.melvazo.wynautrankup.network.MenuClickPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.wynautrankup.network.RankingCategoryClickPayload.TYPE,
                com.melvazo.wynautrankup.network.RankingCategoryClickPayload.STREAM_CODEC
            )
        }

        // CobblemonArena — menu (SkiesGui)
        runCatching {
            // Only an open type and a click type are registered for the arena menu. Its receiver
            // builds the shared SkiesGui screens with a click callback only.
            PayloadTypeRegistry.playS2C().register(
                com.melvazo.cobblemonarena.network.OpenClientMenuPayload.TYPE,
                com.melvazo.cobblemonarena.network.OpenClientMenuPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                com.melvazo.cobblemonarena.network.MenuClickPayload.TYPE,
                com.melvazo.cobblemonarena.network.MenuClickPayload.STREAM_CODEC
            )
        }

        // The style check ignores case. For example, "Cards" or "CARDS" lowercases to "cards" and
        // gives BoutiqueCardsScreen, while any other value, including an empty string, gives
        // ClientMenuScreen. No callbacks are passed here, unlike in the converted menus further
        // down.
        ClientPlayNetworking.registerGlobalReceiver(OpenClientMenuPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                val screen = if (payload.renderStyle.lowercase() == "cards")
                    BoutiqueCardsScreen(payload) else ClientMenuScreen(payload)
                mc.method_1507(screen)
            }
        }

        // SkiesKits — le payload est converti vers l'écran de menu SkiesGui,
        // les clics et la fermeture sont renvoyés au serveur
        ClientPlayNetworking.registerGlobalReceiver(OpenClientKitMenuPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                // Builds a SkiesGui payload field by field so that ClientMenuScreen can show the
                // kit menu. The map keeps the order of the entries and copies itemKey, slot and
                // stack for each one.
                val skies = com.melvazo.skiesguis.network.OpenClientMenuPayload(
                    payload.menuId,
                    payload.title,
                    payload.rows,
                    payload.items.map {
                        com.melvazo.skiesguis.network.OpenClientMenuPayload.Entry(
                            it.itemKey,
                            it.slot,
                            it.stack,
                        )
                    },
                    payload.renderStyle
                )
                // Both callbacks capture payload.menuId from this particular open. Every click and
                // the close are sent back under that id. The screen is always a ClientMenuScreen,
                // even when renderStyle would have chosen cards in the SkiesGui receiver.
                val screen = ClientMenuScreen(skies, { itemKey, click ->
                    ClientPlayNetworking.send(
                        KitMenuClickPayload(payload.menuId, itemKey, click)
                    )
                }, {
                    ClientPlayNetworking.send(CloseKitMenuPayload(payload.menuId))
                })
                mc.method_1507(screen)
            }
        }

        // If field_1755 already holds a RankingScreen, the new payload goes to that same instance
        // through updatePayload and no screen is built. This includes a RankingScreen that the
        // WynautRankup ranking receiver opened.
        ClientPlayNetworking.registerGlobalReceiver(OpenRankingPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is RankingScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(RankingScreen(payload))
                }
            }
        }

        // All eight payload fields are passed to the constructor in this order, with the timing
        // values taken straight from the server.
        ClientPlayNetworking.registerGlobalReceiver(CrateOpenPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                mc.method_1507(
                    CrateOpenScreen(
                        payload.crateName, payload.winIndex, payload.rewards,
                        payload.introTicks, payload.spinDuration, payload.settleTicks,
                        payload.resultDelay, payload.autoCloseTicks
                    )
                )
            }
        }

        // A new CratePreviewScreen is built each time from the crate name and the reward list,
        // with no check for a preview that is already open.
        ClientPlayNetworking.registerGlobalReceiver(CratePreviewPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                mc.method_1507(CratePreviewScreen(payload.crateName, payload.rewards))
            }
        }

        // Because of this order, the sound starts before method_1507 receives the reveal screen,
        // so a screen that replaces this one does not prevent the sound.
        ClientPlayNetworking.registerGlobalReceiver(PokemonRevealPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                // Son d'évolution à l'ouverture, puis l'écran de révélation.
                mc.method_1483().method_4873(
                    class_1109.method_4758(EVOLUTION_SOUND, 1.0f)
                )
                mc.method_1507(PokemonRevealScreen(payload.species, payload.shiny))
            }
        }

        // When a HuntsMenuScreen is already open, even one first built from breed data, only
        // updateHunts is called. The breed data it holds is not touched by this payload.
        ClientPlayNetworking.registerGlobalReceiver(OpenHuntsMenuPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is HuntsMenuScreen) {
                    existing.updateHunts(payload)
                } else {
                    mc.method_1507(HuntsMenuScreen(payload))
                }
            }
        }

        // Passes the payload as the named breeds argument, so a screen opened this way starts from
        // breed data alone. A later hunts payload then reaches it through updateHunts.
        ClientPlayNetworking.registerGlobalReceiver(OpenBreedMenuPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is HuntsMenuScreen) {
                    existing.updateBreeds(payload)
                } else {
                    mc.method_1507(HuntsMenuScreen(breeds = payload))
                }
            }
        }

        // Every OpenDailyPayload builds a new DailyRewardsScreen, so a second payload replaces the
        // open screen instead of updating it.
        ClientPlayNetworking.registerGlobalReceiver(OpenDailyPayload.TYPE) { payload, context ->
            val mc = context.client()
            mc.execute {
                mc.method_1507(DailyRewardsScreen(payload))
            }
        }

        // The main Dex screen is rebuilt on every payload. Any state that lives only in a screen
        // that was already open is not carried over.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.cobbledex.network.OpenDexMainPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute { mc.method_1507(DexMainScreen(payload)) }
        }

        // Like the main Dex screen, the category screen is replaced on every payload rather than
        // updated.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.cobbledex.network.OpenDexCategoryPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute { mc.method_1507(DexCategoryScreen(payload)) }
        }

        // The milestones screen is the only Dex screen that is updated in place when field_1755
        // already holds one.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.cobbledex.network.OpenDexMilestonesPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is DexMilestonesScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(DexMilestonesScreen(payload))
                }
            }
        }

        // If a BattlePassScreen is open, it gets the new payload through updatePayload. Otherwise
        // a screen is built from the payload.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.cobblepass.network.OpenBattlePassPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is BattlePassScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(BattlePassScreen(payload))
                }
            }
        }

        // This receiver follows the same open-or-update rule as the Battle Pass receiver, using
        // PlasmaTeamScreen.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.plasmateam.network.OpenPlasmaTeamPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is PlasmaTeamScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(PlasmaTeamScreen(payload))
                }
            }
        }

        // This receiver is for the cobblestory CrateOpenPayload, not the skiescrates one handled
        // above. It plays CRATE_OPEN_SOUND, then opens that package's CrateOpenScreen using only
        // the name, the winning index and the rewards, with no timing fields.
        ClientPlayNetworking.registerGlobalReceiver(
            fr.cobblestory.items.network.CrateOpenPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                // Son "ouverture de coffre d'Ender" au déclenchement.
                mc.method_1483().method_4873(
                    class_1109.method_4758(CRATE_OPEN_SOUND, 1.0f)
                )
                mc.method_1507(
                    fr.cobblestory.items.client.gui.CrateOpenScreen(payload.crateName, payload.winIndex, payload.rewards)
                )
            }
        }

        // An open CosmeticsSelectorScreen is updated in place. A new screen is built only when
        // field_1755 holds some other screen or nothing.
        ClientPlayNetworking.registerGlobalReceiver(
            OpenCosmeticsPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is CosmeticsSelectorScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(CosmeticsSelectorScreen(payload))
                }
            }
        }

        // The class check uses the fully qualified ShopScreen, so only that class counts as
        // already open.
        ClientPlayNetworking.registerGlobalReceiver(
            com.kingpixel.ultrashop.network.OpenShopPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is com.kingpixel.ultrashop.client.gui.ShopScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(com.kingpixel.ultrashop.client.gui.ShopScreen(payload))
                }
            }
        }

        // The two paths feed the screen differently. An open GtsScreen gets the whole payload,
        // while a new one is built from just listings, totalListings, currentPage and pageSize.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.gts.network.OpenGtsPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                println("[GTS DEBUG] Received OpenGtsPayload: listings=${payload.listings.size}, total=${payload.totalListings}, page=${payload.currentPage}")
                val existing = mc.field_1755
                if (existing is com.melvazo.gts.client.gui.GtsScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(
                        com.melvazo.gts.client.gui.GtsScreen(
                            payload.listings,
                            payload.totalListings,
                            payload.currentPage,
                            payload.pageSize
                        )
                    )
                }
            }
        }

        // WynautRankup — menu
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.wynautrankup.network.OpenClientMenuPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                // toSkiesPayload turns the WynautRankup payload into a form the shared SkiesGui
                // screens accept. The sender uses p.menuId from the converted payload, so clicks
                // go back as WynautRankup MenuClickPayload under that id.
                val p = payload.toSkiesPayload()
                val sender: (String, Int) -> Unit = { itemKey, click ->
                    ClientPlayNetworking.send(
                        com.melvazo.wynautrankup.network.MenuClickPayload(p.menuId, itemKey, click)
                    )
                }
                // The same case-insensitive "cards" rule applies here as in the SkiesGui menu
                // receiver, but the sender callback is passed to both screen kinds.
                val screen: class_437 =
                    if (p.renderStyle.lowercase() == "cards") BoutiqueCardsScreen(p, sender)
                    else ClientMenuScreen(p, sender)
                mc.method_1507(screen)
            }
        }

        // CobblemonArena — menu
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.cobblemonarena.network.OpenClientMenuPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                // Same conversion and screen choice as the WynautRankup menu. The clicks are
                // wrapped in the CobblemonArena MenuClickPayload instead.
                val p = payload.toSkiesPayload()
                val sender: (String, Int) -> Unit = { itemKey, click ->
                    ClientPlayNetworking.send(
                        com.melvazo.cobblemonarena.network.MenuClickPayload(p.menuId, itemKey, click)
                    )
                }
                val screen: class_437 =
                    if (p.renderStyle.lowercase() == "cards") BoutiqueCardsScreen(p, sender)
                    else ClientMenuScreen(p, sender)
                mc.method_1507(screen)
            }
        }

        // WynautRankup — classement
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.wynautrankup.network.OpenRankingPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                // The conversion happens before the check, so an open RankingScreen receives the
                // converted payload. categorySender is built only on the new-screen path, so an
                // updated screen keeps the category callback it was built with. That callback may
                // be none at all if the SkiesGui ranking receiver opened it.
                val p = payload.toSkiesPayload()
                val existing = mc.field_1755
                if (existing is RankingScreen) {
                    existing.updatePayload(p)
                } else {
                    val categorySender: (String) -> Unit = { category ->
                        ClientPlayNetworking.send(
                            com.melvazo.wynautrankup.network.RankingCategoryClickPayload(p.menuId, category)
                        )
                    }
                    mc.method_1507(RankingScreen(p, categorySender))
                }
            }
        }

        // As with GTS, an open GtsBankScreen takes the full payload, while a new one is built from
        // entries, totalEntries, currentPage and pageSize.
        ClientPlayNetworking.registerGlobalReceiver(
            com.melvazo.gts.network.OpenBankPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                println("[GTS BANK DEBUG] Received OpenBankPayload: entries=${payload.entries.size}, total=${payload.totalEntries}, page=${payload.currentPage}")
                val existing = mc.field_1755
                if (existing is com.melvazo.gts.client.gui.GtsBankScreen) {
                    existing.updatePayload(payload)
                } else {
                    mc.method_1507(
                        com.melvazo.gts.client.gui.GtsBankScreen(
                            payload.entries,
                            payload.totalEntries,
                            payload.currentPage,
                            payload.pageSize
                        )
                    )
                }
            }
        }

        // PokeBuilder
        runCatching {
            // PokeBuilder types are registered here, before their receivers below.
            // Moving the receivers above this block would register them for unknown types.
            PayloadTypeRegistry.playS2C().register(
                OpenPokeBuilderPayload.TYPE,
                OpenPokeBuilderPayload.STREAM_CODEC
            )
        }
        // This block is separate from the one above, so a failure in one registration does not
        // skip the others.
        runCatching {
            PayloadTypeRegistry.playS2C().register(
                PokeBuilderStatePayload.TYPE,
                PokeBuilderStatePayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                SelectPokemonPayload.TYPE,
                SelectPokemonPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                PokeBuilderActionPayload.TYPE,
                PokeBuilderActionPayload.STREAM_CODEC
            )
        }
        runCatching {
            PayloadTypeRegistry.playC2S().register(
                ClosePokeBuilderPayload.TYPE,
                ClosePokeBuilderPayload.STREAM_CODEC
            )
        }

        // Every open payload builds a fresh PokeBuilderScreen, even if one is already shown. A
        // later state payload then updates that screen.
        ClientPlayNetworking.registerGlobalReceiver(
            OpenPokeBuilderPayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                mc.method_1507(PokeBuilderScreen(payload))
            }
        }

        // State payloads are applied only to an open PokeBuilderScreen. If field_1755 holds
        // anything else, or nothing, the payload is dropped and no screen is opened.
        ClientPlayNetworking.registerGlobalReceiver(
            PokeBuilderStatePayload.TYPE
        ) { payload, context ->
            val mc = context.client()
            mc.execute {
                val existing = mc.field_1755
                if (existing is PokeBuilderScreen) {
                    existing.applyState(payload)
                }
            }
        }
    }
}
