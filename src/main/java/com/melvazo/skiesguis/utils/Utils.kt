/*
 * Prints a message to standard output, prefixed with "[SkiesGUIs]".
 */
package com.melvazo.skiesguis.utils

object Utils {
    fun printInfo(message: String) = println("[SkiesGUIs] $message")
}
