package hsdp

import android.os.Binder

// The binder the session service calls back on.
class SessionCallback : Binder()
