/*
 * A base activity that exposes shared coroutine dispatchers as static fields: two references to
 * the main dispatcher and one to the IO dispatcher. The nested Companion offers getters for the
 * two main-thread fields, while backgroundDispatcher is read directly. The class keeps no
 * per-instance state.
 */
package com.norrovex.tube2019.activities;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public class CoroutineActivity extends AppCompatActivity {
    public static final CoroutineActivity.Companion companion = new CoroutineActivity.Companion((DefaultConstructorMarker)null);
    /**
     * This holds the same main dispatcher as dispatcher; being private, it is read through
     * Companion.getJob.
     */
    private static final MainCoroutineDispatcher job = Dispatchers.getMain();
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
    public static final CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();

    public static final class Companion {
        public final MainCoroutineDispatcher getJob() {
            return CoroutineActivity.job;
        }

        public final CoroutineDispatcher getDispatcher() {
            return CoroutineActivity.dispatcher;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
