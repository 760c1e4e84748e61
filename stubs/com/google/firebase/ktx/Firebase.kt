// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx): the
// Firebase services are not rebuilt here, so initialising them does nothing. Only the members the
// app calls.
package com.google.firebase.ktx

import android.content.Context

object Firebase

@Suppress("UNUSED_PARAMETER")
fun Firebase.initialize(context: Context) {
}
