/*
 * Immutable holder for one encryptionKey string; data class equality compares that string.
 */
package com.telrovan.witbook.data.model

data class EncryptionKey(
    val encryptionKey: String
)
