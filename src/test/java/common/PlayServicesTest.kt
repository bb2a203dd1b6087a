/*
 * Checks Play services, consent, custom tabs and session glue under Robolectric, driving each
 * through DelegatingAdapter, DispatchTask or DispatchRunnable, built with a leading number and the
 * objects to act on. Play services presence is faked by installing a package named
 * com.google.android.gms with a chosen version code in the shadow package manager. Service
 * bindings are faked by handing binder objects straight to the clients' connectors. Posted work
 * runs only when the main looper is idled.
 */
package common

import android.content.Intent
import android.content.pm.*
import android.net.Uri
import android.os.*
import androidx.appcompat.widget.d0_2
import app.core.DelegatingAdapter
import app.dispatch.DispatchTask
import app.dispatch2.DispatchRunnable
import appset.ServiceHolder
import hsdp.*
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.ads.ng0
import com.google.android.gms.internal.ads.pi0
import com.google.android.gms.internal.consent_sdk.*
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import remote.HpoaServiceBinder
import remote.HsdpServiceBinder
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class PlayServicesTest {
    val app = RuntimeEnvironment.getApplication()

    /**
     * Availability checks see Play services at exactly this version code; before the first call,
     * no such package exists.
     */
    fun installPlayServices(version: Int) = shadowOf(app.packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; versionCode = version })

    @Test
    fun connectionStatusCached() {
        // Counts real availability lookups, so the test can tell a cached answer from a fresh one.
        var asks = 0
        val adapter = DelegatingAdapter(object : GoogleApiAvailability() {
            override fun isGooglePlayServicesAvailable(c: android.content.Context, min: Int) = super.isGooglePlayServicesAvailable(c, min).also { asks++ }
        })
        val status = { min: Int, needs: Boolean -> adapter.resolveConnectionStatus(app, BaseApiClient(min, needs)) }
        // A client that does not need Play services gets 0 without a lookup. One needing version
        // 10, with nothing installed, gets 1 after the first lookup.
        val missing = listOf(status(10, false), status(10, true))
        // After this install, asking for 10 again still gives the 1 cached before it, while 20 is
        // looked up and gives 0, so the lookup count ends at 2.
        installPlayServices(20)
        // 15 answers 0 from cached 20 without asking.
        assertEquals(listOf(0, 1, 1, 0, 0, 2), missing + listOf(status(10, true), status(20, true), status(15, true), asks))
    }

    @Test
    fun stringResourceByName() {
        val adapter = DelegatingAdapter(app, 0)
        assertEquals(app.getString(com.obraren.billing.R.string.common_google_play_services_unknown_issue),
            adapter.getStringResource("common_google_play_services_unknown_issue"))
        // A name missing from the app's string resources gives null rather than an exception.
        assertNull(adapter.getStringResource("no_such_string"))
    }

    @Test
    fun appSetIdFallsBackToHolder() {
        // The holder is static, so it is cleared to keep earlier tests from supplying a delegate.
        ServiceHolder.instance = null
        val info = DelegatingAdapter(app, 21).getAppSetIdInfo().result
        val again = DelegatingAdapter(app, 21)
        // The first adapter filled the holder, and a later adapter reuses that same object as its
        // delegate.
        assertSame(ServiceHolder.instance, again.delegate)
        assertEquals(1, info.scope)
        assertEquals(info.id, again.getAppSetIdInfo().result.id)
        // With no Play services package, the info has scope 1 and the same id across adapters.
        // Once any version is installed, the same adapter reports scope 2.
        installPlayServices(1)
        assertEquals(2, again.getAppSetIdInfo().result.scope)
    }

    @Test
    fun lifecycleReplaysUpToState() {
        val calls = ArrayList<String>()
        val callback = object : LifecycleCallback() {
            override fun onCreate(saved: Bundle?) { calls += "c" + saved?.getString("v") }
            override fun onStart() { calls += "s" }
            override fun onResume() { calls += "r" }
            override fun onStop() { calls += "p" }
            override fun onDestroy() { calls += "d" }
        }
        val fragment = d0_2()
        fragment.c = Bundle().apply { putBundle("k", Bundle().apply { putString("v", "x") }) }
        // Each state value decides how far the callbacks are replayed. State 3 gives create, start
        // and resume, with "x" from the bundle under "k"; state 0 gives nothing; state 5 runs all
        // five. In that last round, create sees null because the bundle was replaced with null
        // after the first round.
        for (state in intArrayOf(3, 0, 5)) {
            fragment.a_4 = state
            DispatchTask(fragment, callback, "k").run()
            fragment.c = null
        }
        assertEquals(listOf("cx", "s", "r", "cnull", "s", "r", "p", "d"), calls)
    }

    @Test
    fun consentActionToFirstTaker() {
        // Runs each posted task on the calling thread, so args are set by the time run returns.
        val inline = Executor(Runnable::run)
        val (other, first, second) = listOf("other", "load", "load").map { g0_2(inline, it) }
        // The action matches regardless of case and reaches only the first target made for it. The
        // non-matching target and the later matching one get nothing.
        DispatchTask("LOAD", "{\"a\":1}", arrayOf(other, first, second)).run()
        assertEquals(1, first.args.getInt("a"))
        assertNull(other.args ?: second.args)
        // An empty payload arrives as an empty JSON object.
        DispatchTask("load", "", arrayOf(second)).run()
        assertEquals(0, second.args.length())
        // Neither malformed JSON nor an empty action changes the args that first already holds,
        // which still have one key.
        DispatchTask("load", "{bad", arrayOf(other, first)).run()
        DispatchTask("", "{}", arrayOf(other, first)).run()
        assertEquals(1, first.args.length())
    }

    @Test
    fun consentSuccessPosted() {
        var followUps = 0
        var successes = 0
        // followUps counts runs of the lambda handed to the controller.
        val controller = g7(Handler(Looper.getMainLooper())) { followUps++ }
        val listener = OnConsentInfoUpdateSuccessListener { successes++ }
        val result = a_2().apply { b = NOT_REQUIRED }
        // With NOT_REQUIRED, the success call is posted, so it does not run until the looper is
        // idled.
        DispatchTask(5, controller, listener, result).run()
        val posted = successes
        shadowOf(Looper.getMainLooper()).idle()
        val before = followUps
        result.b = UNKNOWN
        // With UNKNOWN, the follow-up runs at once. successes is read without idling again, so it
        // stays at 1.
        DispatchTask(5, controller, listener, result).run()
        assertEquals(listOf(0, 1, 0, 1), listOf(posted, successes, before, followUps))
    }

    @Test
    fun customTabsBindOnce() {
        val pm = shadowOf(app.packageManager)
        // The shadow package manager answers the VIEW query with com.browser, and the next entry
        // makes that package offer a custom tabs service.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.browser" } })
        pm.addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.browser"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.browser"; name = "Tabs" } })
        val connection = zzt.zzn().apply { b.set(false); f = null }
        val config = pi0().apply { b = ng0() }
        // Run twice, the second time with a fresh config. Only the first run binds, so exactly one
        // connection is bound, and it holds the value set on the first config.
        DispatchRunnable(19, config, app).run()
        DispatchRunnable(19, pi0(), app).run()
        assertSame(config.b, connection.d)
        assertEquals(listOf(connection), shadowOf(app).boundServiceConnections)
    }

    @Test
    fun sessionStartsOnBoundService() {
        val client = HpoaClient()
        val callback = SessionCallback()
        // This first call is made before any binder is connected; the assertions cover only the
        // call made after connecting.
        DispatchTask(21, client, Bundle(), callback).run()
        val service = HpoaServiceBinder()
        client.connector!!.onServiceConnected(null, service)
        DispatchTask(21, client, Bundle().apply { putString("k", "v") }, callback).run()
        // The fake service records the transaction it received: both numbers are 1, and the bundle
        // is the one passed in.
        assertEquals(listOf(1, 1, "v"), listOf(service.code, service.flag, service.bundle!!.getString("k")))
        assertSame(callback, service.callback)
    }

    @Test
    fun prewarmRequestsAndDeadService() {
        val client = HsdpClient(app)
        val service = HsdpServiceBinder()
        client.connector.onServiceConnected(null, service)
        // One spec: id p1, a base URL, a query map and an options bundle.
        val specs = arrayListOf(PrewarmSpec("p1", "http://h/b", mapOf("x" to "1"), Bundle().apply { putInt("o", 2) }))
        DispatchTask(22, client, specs, null).run()
        val r = service.requests!!.single()
        assertEquals(listOf(app.packageName, "p1", "http://h/b/p1?x=1", 2), listOf(service.packageName, r.id, r.uri, r.options.getInt("o")))
        assertTrue(service.callback is PrewarmCallback)
        // A binder whose every transaction throws DeadObjectException acts as a service that has
        // died.
        client.connector.onServiceConnected(null, object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw DeadObjectException()
        })
        DispatchTask(22, client, specs, null).run()
        // The failure is logged once under HsdpClientImpl instead of escaping from run.
        assertEquals("hsdpService is dead", ShadowLog.getLogsForTag("HsdpClientImpl").single().msg)
    }
}
