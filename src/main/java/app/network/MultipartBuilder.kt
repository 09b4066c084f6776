/*
 * Keeps three untyped slots, tag, entries and parts, whose meaning depends on the kind fixed by
 * the constructor that ran, and each method casts the slots to what its kind expects. Kind 6
 * gathers form parts under a random UUID boundary with the MIXED media type for build. Kind 2
 * prints a log head from two string maps. Kind 5 wraps a ViewModelStore, factory and extras for
 * getViewModel. Kind 4 holds a Runnable with a list and a map, kind 0 holds a database with two
 * helpers, and kind 1 supports clone. Calling a method meant for another kind fails at its cast.
 */
package app.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.internal.measurement.u52a_2
import com.selrador.mdm.core.room.MdmDatabase_Impl
import okhttp3.MediaType
import okhttp3.MultipartBody
import kotlin.reflect.KClass
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class MultipartBuilder {

    /**
     * Set once by whichever constructor runs. Every method reads the slots according to this
     * value.
     */
    val kind: kotlin.Int
    var tag: kotlin.Any? = null
    var entries: kotlin.Any? = null
    var parts: kotlin.Any? = null

    constructor(store: ViewModelStore, callback: ViewModelProvider.Factory, extras: CreationExtras) : this(5, false) {
        this.tag = store
        this.entries = callback
        this.parts = extras
    }

    /**
     * Sets only kind and leaves all three slots null. The other constructors and clone fill the
     * slots after delegating here.
     */
    constructor(type: kotlin.Int, real: kotlin.Boolean) {
        this.kind = type

    }

    constructor(runnable: Runnable) : this(4, false) {
        this.entries = CopyOnWriteArrayList<Any?>()
        this.parts = HashMap<Any?, Any?>()
        this.tag = runnable
    }

    // kind 6 starts a multipart body; any other kind holds a log head
    constructor(type: kotlin.Int) {
        this.kind = type
        when (type) {
            6 -> {
                // Each builder gets a fresh boundary, which build later passes to
                // MultipartBody.Builder.
                val boundary = UUID.randomUUID().toString()
                this.tag = boundary
                this.entries = MultipartBody.MIXED
                this.parts = ArrayList<MultipartBody.Part>()
            }
            else -> {
                this.entries = LinkedHashMap<String, String>()
                this.parts = LinkedHashMap<String, String>()
                this.tag = "Log"
            }
        }
    }

    /**
     * Appends one form-data part. Only kind 6 has the ArrayList this casts parts to.
     */
    operator fun invoke(key: kotlin.String, value: kotlin.String) {
        (this.parts as ArrayList<MultipartBody.Part>).add(
            MultipartBody.Part.createFormData(key, value)
        )
    }

    fun build(): MultipartBody {
        val parts = this.parts as ArrayList<MultipartBody.Part>
        // Refuses a body with no parts, so invoke must have run at least once before build.
        if (parts.isEmpty()) {
            throw kotlin.IllegalStateException("Multipart body must have at least one part.")
        }

        // tag supplies the boundary and entries the media type, which stays MIXED unless setType
        // replaced it.
        val builder = MultipartBody.Builder(this.tag as kotlin.String).setType(this.entries as MediaType)
        parts.forEach { builder.addPart(it) }
        return builder.build()
    }

    /**
     * Writes parts as "key: value" lines in insertion order. For example, {a=1, b=2} gives "a:
     * 1\nb: 2\n". toString places this text below the entries.
     */
    fun formatParts(): kotlin.String {
        val builder = kotlin.text.StringBuilder()
        val map = this.parts as LinkedHashMap<kotlin.String, kotlin.String>
        for ((key, value) in map) {
            builder.append(key).append(": ").append(value).append("\n")
        }
        return builder.toString()
    }

    constructor(database: MdmDatabase_Impl) : this(0, false) {
        this.tag = database
        this.entries = Collection2(database, 2)
        this.parts = DeleteStatementFactory(database, 2)
    }

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only kind 1 can be copied. tag and entries are copied through their own clone, and each
        // element of parts is cloned into a new list, so the copy's list holds the clones rather
        // than the originals.
        if (this.kind != 1) throw CloneNotSupportedException()
        val configuration = this.tag as u52a_2
        val schemaHash = configuration.clone() as u52a_2
        return MultipartBuilder(1, false).also { copy ->
            copy.tag = schemaHash
            copy.entries = (this.entries as u52a_2).clone() as u52a_2
            copy.parts = ArrayList<u52a_2>()
            for (element in (this.parts as ArrayList<u52a_2>)) {
                (copy.parts as ArrayList<u52a_2>).add(element.clone() as u52a_2)
            }
        }
    }

    override fun toString(): kotlin.String {
        // Only kind 2 prints a head, and any other kind falls back to Object.toString. Output is a
        // banner naming tag, the entries, a line separator, the parts, and the banner again.
        if (this.kind != 2) return super.toString()
        val builder = kotlin.text.StringBuilder()
        val label = kotlin.text.StringBuilder("************* ").append(tag as kotlin.String?).append(" Head ****************\n").toString()
        builder.append(label)
        val map = this.entries as LinkedHashMap<kotlin.String, kotlin.String>
        for ((key, value) in map) {
            builder.append(key).append(": ").append(value).append("\n")
        }
        builder.append(System.lineSeparator()).append(this.formatParts()).append(label).append("\n")
        return builder.toString()
    }
    fun getViewModel(factory: KClass<*>, key: kotlin.String): ViewModel {
        // kind 5 is a ViewModelProvider over (store, factory, extras)
        return ViewModelProvider(tag as ViewModelStore, entries as ViewModelProvider.Factory, parts as CreationExtras)
            .get(key, (factory as kotlin.reflect.KClass<*>).java as Class<ViewModel>)
    }

    fun setType(type: MediaType) {
        // Accepts only a multipart media type, such as multipart/form-data. A type like text/plain
        // throws.
        if (type.type != "multipart") {
            throw IllegalArgumentException("multipart != $type")
        }
        this.entries = type
    }
}
