package app.logging

import com.google.gson.Gson

// The entities' toString and the request bodies render as Gson JSON.

fun toJson2(value: Any?): String = Gson().toJson(value)

@JvmName("toJson2Receiver")
fun Any?.toJson2(): String = Gson().toJson(this)

fun Any?.toJson(): String = Gson().toJson(this)
