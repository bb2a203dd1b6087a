package hsdp

import android.os.Bundle

// What to prewarm: the id, the base URI and query extras it is reached by, and the options.
class PrewarmSpec(val id: String, val base: String, val extras: Map<String, String>, val options: Bundle)
