/*
 * Runs one of several small jobs, chosen by an int kind, on two untyped operands that each case
 * casts to the types it needs. The general constructor stores any kind with both objects, while
 * the four typed constructors fix kinds 3, 15, 16 and 2 and put the operands in the slots their
 * cases read. run() switches on kind: most cases are a few calls, kind 16 hands off to
 * renderAdViews and kind 28 to sendReport, and any kind without its own case falls to the default
 * branch. Operand types are checked only by those casts, so a mismatch surfaces as a
 * ClassCastException when run() executes, not at construction.
 */
package app.dispatch2;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.zza;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.bd0;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.eo;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.gb0;
import com.google.android.gms.internal.ads.gd0;
import com.google.android.gms.internal.ads.gq1;
import com.google.android.gms.internal.ads.gt1;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.hj;
import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.hs1;
import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.i60;
import com.google.android.gms.internal.ads.ib;
import com.google.android.gms.internal.ads.iv1;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.ju0;
import com.google.android.gms.internal.ads.jw0;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.kx1;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.m30;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.mu0;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.ng0;
import com.google.android.gms.internal.ads.nw0;
import com.google.android.gms.internal.ads.nx1;
import com.google.android.gms.internal.ads.p80;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.pi0;
import com.google.android.gms.internal.ads.pk0;
import com.google.android.gms.internal.ads.pu0;
import com.google.android.gms.internal.ads.pv0;
import com.google.android.gms.internal.ads.qg0;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.qt1;
import com.google.android.gms.internal.ads.qu0;
import com.google.android.gms.internal.ads.qw;
import com.google.android.gms.internal.ads.r40;
import com.google.android.gms.internal.ads.sn0;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.td0;
import com.google.android.gms.internal.ads.tp1;
import com.google.android.gms.internal.ads.tt0;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.tv0;
import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.up1;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.ads.vc0;
import com.google.android.gms.internal.ads.vf;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.wn;
import com.google.android.gms.internal.ads.x81;
import com.google.android.gms.internal.ads.xc0;
import com.google.android.gms.internal.ads.xt0;
import com.google.android.gms.internal.ads.y00;
import com.google.android.gms.internal.ads.y02;
import com.google.android.gms.internal.ads.y10;
import com.google.android.gms.internal.ads.yb1;
import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.ads.yf0;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.ym0;
import com.google.android.gms.internal.ads.yz;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.ads.zc0;
import com.google.android.gms.internal.ads.zm0;
import com.google.android.gms.internal.ads.zr0;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.internal.ads.zzcht;
import com.google.android.gms.internal.ads.zzcix;
import com.google.android.gms.internal.ads.zzcmi;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.common.util.concurrent.ListenableFuture;

import app.core.DelegatingAdapter;
import app.core.MeasurementHost;
import app.core.MeasurementLogger;
import app.core.PreferenceStore;
import app.core.TriggerRegistrar;

import browser.CustomTabsHelper;
import checks.NullChecks;
import concurrent.FailureAwareFuture;
import dynamic.WrappedObject;
import dynamic.WrapperUtils;
import strings.DescriptionBuilder;
import util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind},
 * on the two objects it was created with.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run() and toString(); 0 through 28 have their own cases in run(), and
     * any other value, negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each case; which slot holds which object depends on the kind,
     * and the typed constructors below fill it accordingly.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Only kind 0 gets a custom description; it names this class and shows the kind 0 callback
     * held in secondary.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                final DescriptionBuilder helper = new DescriptionBuilder(DispatchRunnable.class.getSimpleName());
                final DelegatingAdapter holder = new DelegatingAdapter(11);
                ((DelegatingAdapter) helper.tail).delegate = holder;
                // The new holder is linked after the builder's current tail and then becomes the
                // tail, so anything appended later goes after it; the cast requires the tail to be
                // a DelegatingAdapter.
                helper.tail = holder;
                // Points the holder at the same callback that run() uses for kind 0.
                holder.target = (DelegatingAdapter) this.secondary;
                return helper.toString();
            }
            default:
                // Every other kind uses Object's default form.
                return super.toString();
        }
    }

    /**
     * Neither kind nor the operand types are checked here, so an unknown kind silently runs the
     * default branch.
     */
    public DispatchRunnable(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Places the attribution view and the media view (or its main image fallback) into the ad view. */
    private void renderAdViews() {
        // The attribution view is handled first and the media view second; an early return in the
        // media fallback does not undo the attribution placement already done.
        hd0 renderer = (hd0) this.primary;
        bd0 assets = renderer.c;
        td0 adView = (td0) this.secondary;
        // Stays null unless the asset checks pass and the ad view has a ViewGroup under one of the
        // ids; null later means the attribution view goes into a full-size wrapper instead of a
        // container.
        ViewGroup attributionContainer = null;
        if (assets.d() || assets.b()) {
            String[] containerIds = {"1098", "3011"};
            // Ids are tried in order and the first one that resolves to a ViewGroup wins; a plain
            // View under an id is skipped.
            for (int i = 0; i < containerIds.length; i++) {
                View candidate = adView.zzk(containerIds[i]);
                if (candidate instanceof ViewGroup) {
                    attributionContainer = (ViewGroup) candidate;
                    break;
                }
            }
        }
        Context context = adView.z1().getContext();
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zc0 adAssets = renderer.d;
        View existingAttribution;
        // The view field is read under the assets object's monitor, the same lock taken again
        // below.
        synchronized (adAssets) {
            existingAttribution = adAssets.d;
        }
        View attributionView;
        // Three outcomes: an existing view is reused, no attribution is placed when s() is not a
        // vn, or a new layout is built from the vn's values.
        if (existingAttribution != null) {
            // The field is read again under the lock. If that second read is null, params are not
            // set and the null check further down skips placement.
            synchronized (adAssets) {
                attributionView = adAssets.d;
            }
            zzbmk options = renderer.i;
            // Params are adjusted only when there is no container, because a found container
            // receives the view directly; with no options the view keeps the params it already
            // had.
            if (options != null && attributionContainer == null && attributionView != null) {
                hd0.b(layoutParams, options.e);
                attributionView.setLayoutParams(layoutParams);
            }
        } else if (!(adAssets.s() instanceof vn)) {
            attributionView = null;
        } else {
            vn attribution = (vn) adAssets.s();
            if (attributionContainer == null) {
                // Same rule as the reuse branch: hd0.b adjusts the params only when no container
                // was found.
                hd0.b(layoutParams, attribution.h);
            }
            zzbme attributionLayout = new zzbme(context);
            NullChecks.checkNotNull(attribution);
            // Rounded corners come from zzbme.b, and the fill color is attribution.d.
            ShapeDrawable background = new ShapeDrawable(new RoundRectShape(zzbme.b, null, null));
            background.getPaint().setColor(attribution.d);
            attributionLayout.setLayoutParams(layoutParams);
            attributionLayout.setBackground(background);
            RelativeLayout.LayoutParams iconParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            String text = attribution.a;
            // The text view is added only for non-empty text. The icon is then placed right of it.
            if (!TextUtils.isEmpty(text)) {
                RelativeLayout.LayoutParams textParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setLayoutParams(textParams);
                // Fixed ids let the icon's RIGHT_OF rule refer to the text view.
                textView.setId(1195835393);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(text);
                textView.setTextColor(attribution.e);
                textView.setTextSize(attribution.f);
                zzay.zza();
                // The same computed padding goes on the left and right, with none on the top or
                // bottom.
                int padding = zzf.zzE(context, 4);
                zzay.zza();
                textView.setPadding(padding, 0, zzf.zzE(context, 4), 0);
                attributionLayout.addView(textView);
                iconParams.addRule(RelativeLayout.RIGHT_OF, textView.getId());
            }
            ImageView iconView = new ImageView(context);
            iconView.setLayoutParams(iconParams);
            iconView.setId(1195835394);
            // More than one image builds an animation with each frame shown for attribution.g;
            // exactly one image is set as a static drawable; a null or empty list leaves the icon
            // blank. Example: three images with one failing to unwrap give a two-frame animation.
            ArrayList images = attribution.b;
            if (images != null && images.size() > 1) {
                attributionLayout.a = new AnimationDrawable();
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    wn image = (wn) images.get(i);
                    // A failing image is logged and skipped, so the animation keeps only the
                    // frames that unwrapped.
                    try {
                        Drawable frame = (Drawable) WrapperUtils.unwrap(image.zza());
                        attributionLayout.a.addFrame(frame, attribution.g);
                    } catch (Exception e) {
                        zzo.zzg("Error while getting drawable.", e);
                    }
                }
                // The animation is kept on the layout's field and used as the icon's background,
                // not as its image drawable.
                iconView.setBackground(attributionLayout.a);
            } else if (images != null && images.size() == 1) {
                try {
                    iconView.setImageDrawable((Drawable) WrapperUtils.unwrap(((wn) images.get(0)).zza()));
                } catch (Exception e) {
                    zzo.zzg("Error while getting drawable.", e);
                }
            }
            attributionLayout.addView(iconView);
            // The content description comes from the yl.Q4 setting.
            attributionLayout.setContentDescription((CharSequence) zzba.zzc().a(yl.Q4));
            attributionView = attributionLayout;
        }
        if (attributionView != null) {
            // Android's addView throws IllegalStateException for a child that already has a
            // parent, so a reused view is detached first.
            if (attributionView.getParent() instanceof ViewGroup) {
                ((ViewGroup) attributionView.getParent()).removeView(attributionView);
            }
            if (attributionContainer != null) {
                // The container is emptied so that the attribution view is the only child in it.
                attributionContainer.removeAllViews();
                attributionContainer.addView(attributionView);
            } else {
                zza wrapper = new zza(adView.z1().getContext());
                // The wrapper fills its parent. If A1() returns null, the wrapper is never
                // attached, but j() below still runs.
                wrapper.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                wrapper.addView(attributionView);
                ViewGroup root = adView.A1();
                if (root != null) {
                    root.addView(wrapper);
                }
            }
            // Runs for both placements, container or wrapper.
            adView.j(attributionView, adView.zzl());
        }
        // Same first-ViewGroup-wins search as above, over the ids in gd0.o; the loop bound is
        // taken from the list's d field.
        x81 mediaContainerIds = gd0.o;
        int count = mediaContainerIds.d;
        ViewGroup mediaContainer = null;
        for (int i = 0; i < count; i++) {
            View candidate = adView.zzk((String) mediaContainerIds.get(i));
            if (candidate instanceof ViewGroup) {
                mediaContainer = (ViewGroup) candidate;
                break;
            }
        }
        // Submitted on renderer.h before the null check, so the task runs even when no media
        // container was found and receives that null.
        yb1 containerTask = new yb1(18, renderer, mediaContainer);
        renderer.h.execute(containerTask);
        // Without a media container nothing more happens.
        if (mediaContainer != null) {
            // Tried in order: c(container, true) hands a y10 to h(); otherwise, with yl.Gb on,
            // c(container, false) hands one to i(); otherwise the main image fallback runs.
            if (renderer.c(mediaContainer, true)) {
                if (adAssets.h() != null) {
                    adAssets.h().N(new y10(adView, mediaContainer));
                }
            } else {
                if ((Boolean) zzba.zzc().a(yl.Gb) && renderer.c(mediaContainer, false)) {
                    if (adAssets.i() != null) {
                        adAssets.i().N(new y10(adView, mediaContainer));
                    }
                } else {
                    // The fallback clears the container first, so every path below, including the
                    // early returns, leaves it empty unless an image is added.
                    mediaContainer.removeAllViews();
                    View containerView = adView.z1();
                    Context viewContext;
                    if (containerView != null) {
                        viewContext = containerView.getContext();
                    } else {
                        viewContext = null;
                    }
                    // With no view or no context the container stays empty.
                    if (viewContext != null) {
                        xc0 imageSource = renderer.j;
                        eo mainImage;
                        synchronized (imageSource) {
                            mainImage = imageSource.a;
                        }
                        if (mainImage != null) {
                            WrappedObject wrappedDrawable;
                            try {
                                wrappedDrawable = mainImage.zzg();
                                // A null wrapped drawable or a RemoteException ends the whole
                                // method here.
                                if (wrappedDrawable == null) {
                                    return;
                                }
                            } catch (RemoteException e) {
                                zzo.zzi("Could not get main image drawable");
                                return;
                            }
                            Drawable drawable = (Drawable) WrapperUtils.unwrap(wrappedDrawable);
                            if (drawable != null) {
                                ImageView imageView = new ImageView(viewContext);
                                imageView.setImageDrawable(drawable);
                                // The ad view's scale type is used only when zzm() is non-null and
                                // yl.m7 is on; every other case uses hd0.k.
                                WrappedObject scaleType = adView.zzm();
                                if (scaleType != null) {
                                    if ((Boolean) zzba.zzc().a(yl.m7)) {
                                        imageView.setScaleType((ImageView.ScaleType) WrapperUtils.unwrap(scaleType));
                                    } else {
                                        imageView.setScaleType(hd0.k);
                                    }
                                } else {
                                    imageView.setScaleType(hd0.k);
                                }
                                // The image fills the media container.
                                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                mediaContainer.addView(imageView);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Starts the monitor once and records the report, up to the configured limit. */
    private void sendReport() {
        // Two separate locks are used: ju0.l guards the one-time start-up and ju0.k guards
        // appending to the report list.
        ju0 monitor = (ju0) this.primary;
        gu0 report = (gu0) this.secondary;
        // The first call that finds the flag false sets it, and the flag is set even when ju0.a()
        // is false, so start-up is not retried on later calls while the flag stays set.
        synchronized (ju0.l) {
            if (!monitor.i) {
                monitor.i = true;
                if (ju0.a()) {
                    try {
                        // A failure reading the app id is logged and monitor.d keeps its earlier
                        // value; start-up continues.
                        zzt.zzc();
                        monitor.d = zzs.zzr(monitor.a);
                    } catch (RuntimeException | RemoteException e) {
                        zzt.zzh().d("CuiMonitor.gettingAppIdFromManifest", e);
                    }
                    monitor.e = GoogleApiAvailabilityLight.getInstance().getApkVersion(monitor.a);
                    // intervalMs is both the initial delay and the period; for example, with 60000
                    // the first run comes after 60 s. With yl.Bd on, the period counts from the
                    // end of each run, and otherwise from the start.
                    int intervalMs = (Integer) zzba.zzc().a(yl.fa);
                    if ((Boolean) zzba.zzc().a(yl.Bd)) {
                        yz.d.scheduleWithFixedDelay(monitor, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
                    } else {
                        yz.d.scheduleAtFixedRate(monitor, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
                    }
                    if ((Boolean) zzba.zzc().a(yl.la)) {
                        monitor.h.a();
                    }
                }
            }
        }
        // Recording needs ju0.a() again and a non-null report; a null report only triggers the
        // start-up above.
        if (ju0.a() && report != null) {
            synchronized (ju0.k) {
                gq1 reports = monitor.c;
                // When the stored count reaches the yl.ga limit, the report is dropped without
                // notice. Example: limit 100 with 100 entries held means the 101st is not added.
                int reportCount = ((qu0) reports.b).z();
                if (reportCount < (Integer) zzba.zzc().a(yl.ga)) {
                    // Each setter on builder.b is preceded by a builder.b() call; keep that
                    // pairing for any field added.
                    gq1 builder = mu0.B();
                    builder.b();
                    ((mu0) builder.b).X(report.m);
                    builder.b();
                    ((mu0) builder.b).C(report.b);
                    builder.b();
                    ((mu0) builder.b).D(report.a);
                    builder.b();
                    ((mu0) builder.b).Y();
                    builder.b();
                    ((mu0) builder.b).F(monitor.b.afmaVersion);
                    builder.b();
                    ((mu0) builder.b).G(monitor.d);
                    builder.b();
                    ((mu0) builder.b).H(Build.VERSION.RELEASE);
                    builder.b();
                    ((mu0) builder.b).I(Build.VERSION.SDK_INT);
                    builder.b();
                    ((mu0) builder.b).z(report.o);
                    builder.b();
                    ((mu0) builder.b).K(report.c);
                    builder.b();
                    ((mu0) builder.b).L(monitor.e);
                    builder.b();
                    ((mu0) builder.b).A(report.n);
                    builder.b();
                    ((mu0) builder.b).M(report.d);
                    builder.b();
                    ((mu0) builder.b).N(report.e);
                    builder.b();
                    ((mu0) builder.b).O(report.f);
                    // The adapter version is an empty string when there is no adapter info or it
                    // has no version.
                    yf0 adapterInfo = monitor.f.b(report.f);
                    String adapterVersion;
                    zzbyi version;
                    if (adapterInfo != null && (version = adapterInfo.b) != null) {
                        adapterVersion = version.toString();
                    } else {
                        adapterVersion = "";
                    }
                    builder.b();
                    ((mu0) builder.b).P(adapterVersion);
                    builder.b();
                    ((mu0) builder.b).Q(report.g);
                    builder.b();
                    ((mu0) builder.b).U(report.h);
                    builder.b();
                    ((mu0) builder.b).T(report.k);
                    builder.b();
                    ((mu0) builder.b).R(report.i);
                    builder.b();
                    ((mu0) builder.b).S(report.j);
                    builder.b();
                    ((mu0) builder.b).E(report.l);
                    // Optional fields: yl.ka adds monitor.g, and yl.la adds the session data and
                    // id, each only when non-null.
                    if ((Boolean) zzba.zzc().a(yl.ka)) {
                        builder.b();
                        ((mu0) builder.b).J(monitor.g);
                    }
                    if ((Boolean) zzba.zzc().a(yl.la)) {
                        m30 session = monitor.h;
                        hs1 sessionData = session.b;
                        String sessionId = session.a;
                        if (sessionData != null) {
                            builder.b();
                            ((mu0) builder.b).V(sessionData);
                        }
                        if (sessionId != null) {
                            builder.b();
                            ((mu0) builder.b).W(sessionId);
                        }
                    }
                    // The built record is wrapped in a pu0 entry, and that entry is appended to
                    // the monitor's report list.
                    gq1 entry = pu0.z();
                    entry.b();
                    ((pu0) entry.b).A((mu0) builder.d());
                    reports.b();
                    ((qu0) reports.b).B((pu0) entry.d());
                }
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // A failure is taken from tryGetFailure when available, without calling getDone;
                // otherwise getDone's ExecutionException cause, or a thrown RuntimeException or
                // Error, goes to onFailure. Each failure path returns before anything is stored.
                ListenableFuture future = (ListenableFuture) this.primary;
                DelegatingAdapter callback = (DelegatingAdapter) this.secondary;
                if (future instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                try {
                    FutureUtils.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                // The success path reaches the registrar through the callback's delegate and must
                // run on the worker thread.
                TriggerRegistrar registrar = (TriggerRegistrar) callback.delegate;
                registrar.checkOnWorkerThread();
                MeasurementHost host = (MeasurementHost) registrar.host;
                PreferenceStore store = host.prefs;
                MeasurementHost.checkInitialized(store);
                // The stored map is updated by the trigger's source id, replacing any earlier
                // timestamp for the same id. Example: stored {3→100}, trigger c=3 with b=250 gives
                // {3→250}.
                SparseArray sources = store.readTriggerUriSources();
                zzoh trigger = (zzoh) callback.target;
                Long timestamp = trigger.b;
                sources.put(trigger.c, timestamp);
                PreferenceStore targetStore = host.prefs;
                MeasurementHost.checkInitialized(targetStore);
                // SparseArray keeps its keys sorted, so both arrays are in ascending id order and
                // index i pairs each id with its timestamp.
                int[] sourceIds = new int[sources.size()];
                long[] timestamps = new long[sources.size()];
                for (int i = 0; i < sources.size(); i++) {
                    sourceIds[i] = sources.keyAt(i);
                    timestamps[i] = (Long) sources.valueAt(i);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", sourceIds);
                bundle.putLongArray("uriTimestamps", timestamps);
                // The whole map is rewritten as two parallel arrays under fixed keys, which
                // readers must split the same way.
                targetStore.triggerUriSources.set(bundle);
                // After a success, the registering flag is cleared and the retry delay goes
                // back to 1 before the next trigger is processed.
                registrar.registering = false;
                registrar.retryDelaySeconds = 1;
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkReady(logger);
                logger.infoLog.logWith(trigger.a, "Successfully registered trigger URI");
                // Runs only after the state reset, so the next trigger starts with the retry delay
                // at 1.
                registrar.processNextTrigger();
                return;
            }
            case 1: {
                t1_2 session = (t1_2) this.primary;
                iv1 signal = (iv1) this.secondary;
                // waits until no other thread holds the signal's lock
                synchronized (signal) {
                }
                // After the wait, an event built from tracker.d.e is reported to the tracker with
                // code 1020 and a zr0 holding the event and the signal.
                nx1 tracker = session.b.a.r;
                kx1 event = tracker.n((y02) tracker.d.e);
                tracker.f(event, 1020, new zr0(event, signal, 11));
                return;
            }
            case 2:
                // The put may block until the dispatcher's queue accepts the request; on interrupt
                // the request is not queued and the thread's interrupt flag is restored for code
                // further up the stack.
                try {
                    ((za) this.secondary).b.put((ib) this.primary);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 3:
                // Carries cancellation one way: a cancelled source cancels the future with
                // interruption, and a source that is not cancelled leaves the future alone.
                if (((hj) this.secondary).isCancelled()) {
                    ((ListenableFuture) this.primary).cancel(true);
                }
                return;
            case 4: {
                ls listener = (ls) this.secondary;
                ms factory = (ms) this.primary;
                // Taken before the engine is created, so the start time passed to the listeners
                // below counts creation time too; the list is shared by the loaded listener and
                // the timeout check.
                long startTime = System.currentTimeMillis();
                ArrayList list = new ArrayList<>();
                cs engine;
                try {
                    // These trace messages mark each step of loading, making it easy to tell where
                    // a load stopped.
                    zze.zza("loadJavascriptEngine > Before createJavascriptEngine");
                    Context context = factory.b;
                    VersionInfoParcel versionInfo = factory.d;
                    engine = new cs();
                    zzt.zzd();
                    engine.a = u20.a(context, versionInfo, null, new com.google.android.gms.internal.ads.x0_2(0, 0, 0), null,
                            new mj(), null, null, null, null, null, null, null, "", false, false);
                    engine.a.zzE().setWillNotDraw(true);
                    zze.zza("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable e) {
                    zzo.zzg("Error creating webview.", e);
                    if ((Boolean) zzba.zzc().a(yl.L8)) {
                        listener.o("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", e);
                        return;
                    }
                    if ((Boolean) zzba.zzc().a(yl.N8)) {
                        zzt.zzh().e("SdkJavascriptFactory.loadJavascriptEngine", e);
                        listener.n();
                        return;
                    }
                    zzt.zzh().d("SdkJavascriptFactory.loadJavascriptEngine", e);
                    listener.n();
                    return;
                }
                zze.zza("loadJavascriptEngine > Before setting new engine loaded listener");
                js loadedListener = new js(factory, list, startTime, listener, engine);
                k20 webView = engine.a;
                // The loaded listener is attached only when the engine got a web view.
                if (webView != null) {
                    webView.zzP().h = new zm0(loadedListener, 10);
                }
                zze.zza("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.o("/jsLoaded", new es(factory, startTime, listener, engine));
                // The holder and the handler refer to each other, so the handler is built with the
                // holder and then stored in it.
                zzbv reloadHolder = new zzbv();
                fs reloadHandler = new fs(factory, engine, reloadHolder);
                reloadHolder.zzb(reloadHandler);
                zze.zza("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                // With en.d.o() off the reload handler is always registered; with it on, only when
                // this app's package name equals the literal.
                if (!(Boolean) en.d.o() || TextUtils.equals(factory.b.getPackageName(), "com.google.android.gms")) {
                    engine.o("/requestReload", reloadHandler);
                }
                String javascriptPath = factory.c;
                zze.zza("loadJavascriptEngine > javascriptPath: " + javascriptPath);
                // The path picks the load mode: ending in ".js" wraps it in a minimal page with a
                // script tag, starting with "<html>" loads it as markup, and anything else goes to
                // the wrapper mode. Example: "lib/sdk.js" becomes a page whose script src is
                // "lib/sdk.js".
                if (javascriptPath.endsWith(".js")) {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadJavascript");
                    zze.zza("loadJavascript on adWebView from path: " + javascriptPath);
                    String html = "<!DOCTYPE html><html><head><script src=\"" + javascriptPath
                            + "\"></script></head><body></body></html>";
                    cs.n(new as(engine, html, 0));
                    zze.zza("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadHtml");
                    zze.zza("loadHtml on adWebView from html");
                    cs.n(new bs(engine, javascriptPath, 0));
                    zze.zza("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    zze.zza("loadHtmlWrapper on adWebView from path: " + javascriptPath);
                    cs.n(new as(engine, javascriptPath, 1));
                    zze.zza("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                zze.zza("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // Posted after the yl.e number of milliseconds, with the same list and start time
                // as the loaded listener.
                hs timeoutCheck = new hs(factory, listener, engine, list, startTime, 0);
                zzs.zza.postDelayed(timeoutCheck, ((Integer) zzba.zzc().a(yl.e)).intValue());
                return;
            }
            case 5:
                ((zzu) this.primary).zzc((String) this.secondary, null);
                return;
            case 6: {
                my collector = (my) this.primary;
                Bitmap bitmap = (Bitmap) this.secondary;
                tp1 output = new tp1();
                // PNG is lossless, so Android ignores the 0 quality hint; compression runs before
                // the lock is taken.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // Under collector.h, a screenshot record with the bytes, the "image/png" type and
                // C(2) is built and added to the collector's report.
                synchronized (collector.h) {
                    gq1 report = collector.a;
                    gq1 builder = gt1.z();
                    up1 bytes = output.a();
                    builder.b();
                    ((gt1) builder.b).B(bytes);
                    builder.b();
                    ((gt1) builder.b).A("image/png");
                    builder.b();
                    ((gt1) builder.b).C(2);
                    gt1 screenshot = (gt1) builder.d();
                    report.b();
                    ((qt1) report.b).J(screenshot);
                }
                return;
            }
            case 7:
                // Stored in the static field before a() is called, so the field is already set
                // when a() runs.
                y00.a = (AudioManager) ((Context) this.primary).getSystemService(Context.AUDIO_SERVICE);
                ((yd0) this.secondary).a();
                return;
            case 8: {
                // With no player the error is dropped; otherwise it is sent as alternating key and
                // value strings.
                zzcht player = ((zzcix) this.primary).g;
                if (player != null) {
                    player.c("error", "what", "ExoPlayerAdapter error", "extra", (String) this.secondary);
                }
                return;
            }
            case 9: {
                h01 release = new h01((zzcmi) this.primary, 11);
                pk0 owner = (pk0) this.secondary;
                // Under the owner's lock, only when both a session and a web view are present: the
                // release task is posted, the session is cleared so a repeat run does nothing, and
                // z0(null) is called on the web view.
                synchronized (owner) {
                    nw0 session = owner.f;
                    if (session != null) {
                        k20 webView = owner.d;
                        if (webView != null) {
                            gb0.n(new yb1(23, session, release));
                            owner.f = null;
                            webView.z0(null);
                        }
                    }
                }
                return;
            }
            case 10:
                ((z20) this.primary).a.f("pubVideoCmd", (HashMap) this.secondary);
                return;
            case 11:
                // Re-submits the work to yz.f instead of running it on this thread.
                yz.f.execute(new yb1(12, (r40) this.primary, (Runnable) this.secondary));
                return;
            case 12: {
                i50 reporter = (i50) this.primary;
                // yl.Vb chooses between the unsampled and the sampled reporter, each with its own
                // tag.
                boolean reportAll = (Boolean) zzba.zzc().a(yl.Vb);
                Context context = reporter.a;
                Throwable error = (Throwable) this.secondary;
                if (reportAll) {
                    qw.e(context).b("AttributionReporting", error);
                } else {
                    qw.a(context).b("AttributionReportingSampled", error);
                }
                return;
            }
            case 13: {
                androidx.appcompat.widget.x_2 counter = (androidx.appcompat.widget.x_2) this.primary;
                // Calls m only when the count is already zero and leaves the count unchanged.
                if (counter.a == 0) {
                    counter.m((Integer) this.secondary);
                }
                return;
            }
            case 14: {
                androidx.appcompat.widget.x_2 counter = (androidx.appcompat.widget.x_2) this.primary;
                // The count is decremented first, and m runs when it reaches zero. Example:
                // starting at 2, the second run calls m; starting at 0, it becomes -1 and m is not
                // called.
                if (--counter.a == 0) {
                    counter.m(this.secondary);
                }
                return;
            }
            case 15:
                ((vc0) this.primary).g((td0) this.secondary);
                return;
            case 16:
                renderAdViews();
                return;
            case 17:
                ((qg0) this.primary).d.zzc((String) this.secondary, null);
                return;
            case 18: {
                jh0 loader = (jh0) this.primary;
                i60 task = new i60((zz) this.secondary, 9);
                // Runs the i60 built from secondary on loader.i.
                loader.i.execute(task);
                return;
            }
            case 19: {
                ng0 config = ((pi0) this.primary).b;
                jm connection = zzt.zzn();
                Context context = (Context) this.secondary;
                // getAndSet(true) lets only the first run store the context and config; later runs
                // skip everything, even if no binding happened.
                if (!connection.b.getAndSet(true)) {
                    connection.c = context;
                    connection.d = config;
                    if (connection.f == null) {
                        // Binding happens only when no connection object exists yet and a package
                        // other than this app's own is found.
                        String packageName = CustomTabsHelper.findPackageName(context, null, false);
                        if (packageName != null && !packageName.equals(context.getPackageName())) {
                            CustomTabsHelper.bindService(context, packageName, connection);
                        }
                    }
                }
                return;
            }
            case 20: {
                // Both yl.q6 and tu.o.b must be true.
                if ((Boolean) zzba.zzc().a(yl.q6) && tu.o.b) {
                    ((jw0) this.primary).b((View) this.secondary);
                }
                return;
            }
            case 21: {
                nw0 session = (nw0) this.primary;
                Iterator iterator = session.d.values().iterator();
                View view = (View) this.secondary;
                while (iterator.hasNext()) {
                    jw0 tracker = (jw0) iterator.next();
                    // Trackers whose f is set are skipped; session.e is marked NOT_VISIBLE
                    // afterwards in every case.
                    if (tracker.f) {
                        continue;
                    }
                    tracker.b.a(view, lw0.NOT_VISIBLE);
                }
                session.e.a(view, lw0.NOT_VISIBLE);
                return;
            }
            case 22: {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                androidx.appcompat.app.a0_2 receiver = new androidx.appcompat.app.a0_2((ym0) this.primary);
                ((Context) this.secondary).registerReceiver(receiver, filter);
                return;
            }
            case 23: {
                // Kinds 23, 24 and 25 each forward the error through f() on an object reached from
                // primary.
                us0 loader = (us0) ((p80) ((com.google.android.gms.internal.ads.s_2) this.primary).f).d;
                com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze) this.secondary;
                ((sn0) loader.d).f(error);
                return;
            }
            case 24:
                ((ar0) this.primary).d.f((com.google.android.gms.ads.internal.client.zze) this.secondary);
                return;
            case 25:
                ((qr0) ((com.google.android.gms.internal.ads.s_2) this.primary).f).e
                        .f((com.google.android.gms.ads.internal.client.zze) this.secondary);
                return;
            case 26: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.secondary;
                // Both streams are closed when the block ends, the output first; closing the
                // AutoCloseOutputStream also closes the descriptor.
                try (InputStream input = (InputStream) this.primary;
                     OutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                    try {
                        StreamUtils.copyStream(input, output, false);
                    } catch (IOException e) {
                        // A failed copy closes the pipe with the error, so the reader does not
                        // take the part it got as the whole.
                        descriptor.closeWithError(e.getMessage());
                    }
                } catch (IOException e) {
                    // an error while closing is dropped
                }
                return;
            }
            case 27:
                ((xt0) ((p80) this.primary).f).c.i1(new vf((tt0) this.secondary, 29));
                return;
            case 28:
                sendReport();
                return;
            // Also runs for any kind outside 0 through 28.
            default: {
                tv0 collector = (tv0) this.secondary;
                pv0 scheduler = (pv0) this.primary;
                // collector.k runs only when scheduler.b is false, t() is zero and u() is true; k
                // is then always called on the scheduler with the yl.d0 value.
                if (!scheduler.b.get() && collector.t() == 0 && collector.u()) {
                    collector.k();
                }
                scheduler.k((Long) zzba.zzc().a(yl.d0));
                return;
            }
        }
    }

    /**
     * The source goes in secondary and the future in primary, the reverse of the argument order.
     */
    public DispatchRunnable(hj source, ListenableFuture future) {
        this.kind = 3;
        this.secondary = source;
        this.primary = future;
    }

    public DispatchRunnable(vc0 controller, td0 adView) {
        this.kind = 15;
        this.primary = controller;
        // The cast to ph means the ad view must also be a ph, or construction fails.
        this.secondary = (ph) adView;
    }

    public DispatchRunnable(hd0 renderer, td0 adView) {
        this.kind = 16;
        this.primary = renderer;
        // Same ph requirement as the kind 15 constructor.
        this.secondary = (ph) adView;
    }

    public DispatchRunnable(za dispatcher, ib request) {
        this.kind = 2;
        // The request goes in primary and the dispatcher in secondary, as case 2 reads them.
        this.primary = request;
        this.secondary = dispatcher;
    }
}
