// The first commit's branches of androidx.appcompat.widget.x3_2 that are copies of libraries' private
// internals, moved here unchanged from x3_2.java: Glide's engine-job factory (tag 2, a pool of 150 over its
// executors and listeners under shrunk names), FreeMarker's macro-call context (tag 4: its parameter
// namespace, the required-parameter check a() and the LocalContext methods h() and o(), with the helper
// sneakyThrow), and get(), which is Google's transport runtime's uploader factory (tag 5) and CameraX
// video's encoder-config resolver for a video profile (every other tag). They read private members of the
// served FreeMarker, transport runtime and CameraX video libraries (Environment's namespace and private
// fields, Macro's parameters, VideoConfigUtil) and classes that exist only under shrunk names no served
// library holds (t5, i6, h7, l7, m7, n7, o8, p9, yl, hm, p0), so they can't compile; nothing in the app
// builds these tags (the dial pad builds tag 7 only). The build leaves this file out for good
// (build/left-out.txt).
package androidx.appcompat.widget;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.Timebase;

import com.elvalio.itelmobiledialer.util.FloatHolder;

import freemarker.core.Environment$Namespace;
import freemarker.core.InvalidReferenceException;
import freemarker.core._MiscTemplateException;
import freemarker.core.d3_2;
import freemarker.core.k6_2;
import freemarker.core.m6_2;
import freemarker.core.o4_2;
import freemarker.core.p4;
import freemarker.core.y5_2;
import freemarker.core.z2_2;
import freemarker.template.TemplateModelException;
import freemarker.template.o0_2;
import freemarker.template.q0_2;
import freemarker.template.w0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class x3_2LibraryInternals implements o4_2, com.google.android.datatransport.runtime.dagger.internal.b_2,
        androidx.core.util.f_2 {
    public final int a;
    public Object b;
    public Object c;
    public Object d_3;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    /**
     * Tag 2. h is built from a holder that captures this, so it exists while b to g are still
     * null.
     */
    public x3_2(t5.d_2 resolvedEncoderConfigVideo, t5.d_2 resolvedEncoderConfigAudioMimeInfo, t5.d_2 resolvedEncoderConfigVideoMimeInfo, t5.d_2 providerInstaller, com.bumptech.glide.load.engine.p_2 extension, com.bumptech.glide.load.engine.p_2 imageDecoderCallbackInstance) {
        this.a = 2;
        this.h = i6.d_2.a(150, new FloatHolder(this, 22));
        this.b = resolvedEncoderConfigVideo;
        this.c = resolvedEncoderConfigAudioMimeInfo;
        this.d_3 = resolvedEncoderConfigVideoMimeInfo;
        this.e = providerInstaller;
        this.f = extension;
        this.g = imageDecoderCallbackInstance;
    }

    /**
     * Tag 4 holds the state of one macro or function call: h holds the callee and b a new
     * namespace for its parameters, which a(), h() and o() read.
     */
    public x3_2(p4 keysEx, z2_2 preCallEnv, y5_2 oldCtxThroughEx, ArrayList executableEx) {
        this.a = 4;
        this.h = keysEx;
        this.b = new Environment$Namespace(preCallEnv);
        this.c = oldCtxThroughEx;
        this.d_3 = preCallEnv.V1;
        this.e = executableEx;
        this.f = preCallEnv.T1;
        this.g = preCallEnv.S1;
    }

    // Checks that every required parameter has a value and evaluates the defaults of the missing ones.
    public void a(z2_2 checkRequiredParametersEx) {
        try {
            // Despite the names, needConstantValueAccess means a default was stored during this
            // pass, and valuePresent means at least one default stayed unresolved.
            boolean needConstantValueAccess = false;
            boolean valuePresent = false;
            InvalidReferenceException invReferenceEx;
            d3_2 firstInvalidReferenceOperand;
            // Repeat while a pass both set a value and left a default unresolved.
            do {
                // Failures are reset each pass, so only the first failure of the final pass is
                // reported.
                invReferenceEx = null;
                firstInvalidReferenceOperand = null;
                needConstantValueAccess = false;
                valuePresent = false;
                for (int i = 0; i < ((p4) h).k.length; i++) {
                    String name = ((p4) h).k[i];
                    if (((Environment$Namespace) b).get(name) == null) {
                        d3_2 expr = (d3_2) ((p4) h).l.get(name);
                        if (expr == null) {
                            // When Q() is true, a missing required parameter is skipped instead of
                            // failing.
                            if (!checkRequiredParametersEx.Q()) {
                                boolean specified = ((Environment$Namespace) b).containsKey(name);
                                // The parameter number is one-based, so the first parameter prints
                                // as #1.
                                m6_2 description = new m6_2("When calling ", ((p4) h).n ? "function" : "macro", " ", new k6_2(((p4) h).j, 5), ", required parameter ", new k6_2(name, 5), " (parameter #", Integer.valueOf(i + 1), ") was ", specified ? "specified, but had null/missing value." : "not specified.");
                                description.getValue(specified
                                        ? new Object[]{"If the parameter value expression on the caller side is known to be legally null/missing, you may want to specify a default value for it with the \"!\" operator, like paramValue!defaultValue."}
                                        : new Object[]{"If the omission was deliberate, you may consider making the parameter optional in the macro by specifying a default value for it, like ", "<#macro macroName paramName=defaultExpr>", ")"});
                                throw new _MiscTemplateException(checkRequiredParametersEx, description);
                            }
                        } else {
                            try {
                                o0_2 tempResult = expr.w(checkRequiredParametersEx);
                                if (tempResult != null) {
                                    ((Environment$Namespace) b).put(name, tempResult);
                                    // This marks progress; another pass may now resolve defaults
                                    // that read this parameter.
                                    needConstantValueAccess = true;
                                } else if (!valuePresent) {
                                    valuePresent = true;
                                    firstInvalidReferenceOperand = expr;
                                }
                            } catch (InvalidReferenceException invReferenceEx2) {
                                // Only the first failure per pass is kept; later ones are dropped.
                                if (!valuePresent) {
                                    valuePresent = true;
                                    invReferenceEx = invReferenceEx2;
                                }
                            }
                        }
                    }
                }
                // Stop when nothing new was stored or nothing is left unresolved; each repeated
                // pass fills at least one name, so at most k.length + 1 passes run.
                if (!needConstantValueAccess || !valuePresent) break;
            } while (true);
            if (valuePresent) {
                // A recorded InvalidReferenceException is thrown even when Q() is true; a plain
                // null default fails only when Q() is false.
                if (invReferenceEx != null) {
                    throw invReferenceEx;
                } else if (!checkRequiredParametersEx.Q()) {
                    throw InvalidReferenceException.getInstance(firstInvalidReferenceOperand, checkRequiredParametersEx);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, checked template exceptions included,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object get() {
        // Tag 5 builds an l7.f_2; every other tag is treated as a video encoder request, so its
        // fields must hold the camera types cast below.
        switch (a) {
            case 5: {
                Context context = (Context) ((com.google.android.datatransport.runtime.dagger.internal.c_2) b).b;
                h7.f_2 registry = (h7.f_2) ((yl.a_2) c).get();
                m7.d_2 qualityManager = (m7.d_2) ((yl.a_2) d_3).get();
                l7.c_2 scheduler = (l7.c_2) ((com.elvalio.itelmobiledialer.ui2.backup.a_2) e).get();
                Executor executor = (Executor) ((yl.a_2) f).get();
                n7.b_2 guard = (n7.b_2) ((yl.a_2) g).get();
                // Both clocks are new objects on every call rather than taken from providers.
                p9.a_2 clock = new p9.a_2();
                o8.f_2 uptimeClock = new o8.f_2(20);
                m7.c_2 metricsStore = (m7.c_2) ((yl.a_2) h).get();
                return new l7.f_2(context, registry, qualityManager, scheduler, executor, guard, clock, uptimeClock, metricsStore);
            }
            default: {
                androidx.camera.core.impl.f_2 streamSpec = (androidx.camera.core.impl.f_2) f;
                int expectedFrameRate = streamSpec.d;
                Range unspecifiedRange = androidx.camera.core.v1_2.p;
                Range<Integer> expectedFrameRateRange = (Range<Integer>) h;
                int finalFrameRate;
                // A specified range clamps the profile rate, so the range [15, 30] turns 60fps
                // into 30fps; the unspecified range keeps the profile rate.
                if (!Objects.equals(expectedFrameRateRange, unspecifiedRange)) {
                    finalFrameRate = expectedFrameRateRange.clamp(expectedFrameRate);
                } else {
                    finalFrameRate = expectedFrameRate;
                }

                Object resolvedFrameRateString = Objects.equals(expectedFrameRateRange, unspecifiedRange) ?
                        "<UNSPECIFIED>" : expectedFrameRateRange;
                hm.a_2.b("VidEncVdPrflRslvr",
                        String.format("Resolved frame rate %dfps [Video profile frame rate: %dfps, " +
                                        "Expected operating range: %s]",
                                finalFrameRate, expectedFrameRate, resolvedFrameRateString));
                hm.a_2.b("VidEncVdPrflRslvr", "Resolved VIDEO frame rate: " + finalFrameRate + "fps");
                Range bitrateRange = ((androidx.camera.video.l_2) d_3).c;
                hm.a_2.b("VidEncVdPrflRslvr", "Using resolved VIDEO bitrate from EncoderProfiles");
                int bitDepth = ((androidx.camera.core.x) g).b;
                Size surfaceSize = (Size) e;
                int width = surfaceSize.getWidth();
                int height = surfaceSize.getHeight();
                int profileWidth = streamSpec.e;
                int profileHeight = streamSpec.f;
                // The profile's own bitrate, frame rate and size are passed alongside the resolved
                // rate and surface size.
                int bitrate = p0.b_2.c(streamSpec.c, bitDepth, streamSpec.h, finalFrameRate, streamSpec.d, width,
                        profileWidth, height, profileHeight, bitrateRange);
                String mimeType = (String) b;
                int profile = streamSpec.g;
                androidx.camera.video.internal.encoder.e dataSpace = p0.b_2.a(profile, mimeType);
                androidx.camera.video.internal.encoder.c_2 builder = androidx.camera.video.internal.encoder.d_2.c();
                builder.a = mimeType;
                Timebase inputTimebase = (Timebase) c;
                // A null timebase fails here with a named exception, before any builder field but
                // the MIME type is set.
                if (inputTimebase == null) {
                    throw new NullPointerException("Null inputTimebase");
                }
                builder.g = inputTimebase;
                builder.h = surfaceSize;
                builder.f = bitrate;
                builder.d = finalFrameRate;
                builder.b = profile;
                builder.i = dataSpace;
                return builder.a();
            }
        }
    }

    @Override
    public Collection h() {
        // A fresh set is built on every call, so callers may change it, and duplicate key strings
        // collapse to one.
        Collection names = new HashSet();
        q0_2 i = ((Environment$Namespace) b).keys().iterator();
        while (i.hasNext()) {
            names.add(((w0_2) i.next()).getAsString());
        }
        return names;
    }

    @Override
    public o0_2 o(String hereLhsName) throws TemplateModelException {
        // This reads only the call's parameter namespace, so the instance must come from the tag 4
        // constructor.
        return ((Environment$Namespace) b).get(hereLhsName);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
