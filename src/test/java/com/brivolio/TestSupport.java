/*
 * Helpers shared by the Robolectric tests. They start StandInServer, swap the handler of one route
 * for the length of a body, pump the main looper until a condition holds, and collect the visible
 * texts of a view tree.
 */
package com.brivolio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/** Shared test helpers: the stand-in server and a bounded wait on background work. */
public final class TestSupport {
    private TestSupport() {}

    /** Starts the stand-in server (once per JVM); call from @BeforeClass or @Before. */
    public static void startServer() {
        StandInServer.ensureStarted();
    }

    /** Runs body while the stand-in answers the first answer poll "not yet" (201) and later ones as usual. */
    public static void answerLate(Runnable body) {
        // Counts every poll to the route, including the first one answered with 201.
        AtomicInteger polls = new AtomicInteger();
        // The wrapping handler passes every poll after the first to the usual handler.
        withRoute("/getAnswer/", usual -> req -> polls.incrementAndGet() == 1 ? "{\"error_code\":201}" : usual.handle(req), body);
        // Confirms the body kept polling past the first 201, so the retry path really ran.
        assertTrue(polls.get() > 1);
    }

    /** A route that answers HTTP 500. */
    public static final StandInServer.Handler SERVER_ERROR = req -> {
        // A handler sets the HTTP status on the request object and returns the body text.
        req.status = 500;
        return "{}";
    };

    /**
     * Runs body while the stand-in answers path with the handler that route makes from the usual one,
     * then puts the usual one back (also after a route the body registered itself).
     */
    public static void withRoute(String path, UnaryOperator<StandInServer.Handler> route, Runnable body) {
        StandInServer server = StandInServer.ensureStarted();
        // One-element array, so the lambda below can reach the handler that register returns,
        // which is assigned only after the lambda is built.
        StandInServer.Handler[] usual = new StandInServer.Handler[1];
        // register hands back the handler it replaces, which becomes usual. The route wraps a
        // lambda that looks it up on each call.
        usual[0] = server.register(path, route.apply(req -> usual[0].handle(req)));
        try {
            body.run();
        } finally {
            // Restored in finally, so a failing body, or a route the body registered itself, does
            // not leak into later tests.
            server.register(path, usual[0]);
        }
    }

    /** Idles the main looper until cond holds (background threads get time to answer); fails after ~10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs whatever background threads posted to the main looper, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached within 10 s");
            try {
                // Short real sleeps give background threads time to work between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The non-empty texts of the visible TextViews (buttons included) under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden subtree is skipped whole. Only VISIBLE counts, so INVISIBLE and GONE both drop
        // out.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so a parent's own text comes before its children's.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
