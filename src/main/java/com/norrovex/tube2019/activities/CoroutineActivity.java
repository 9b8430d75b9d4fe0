package com.norrovex.tube2019.activities;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.a1;
import kotlinx.coroutines.d0;
import kotlinx.coroutines.h2;

import unnamed.DefaultConstructorMarker;

/**
 * The job and dispatcher are static, so every subclass instance shares them.
 */
public class CoroutineActivity extends AppCompatActivity {
    public static final CoroutineActivity.Companion companion = new CoroutineActivity.Companion((DefaultConstructorMarker)null);
    private static final h2 job = a1.c();
    private static final d0 dispatcher = a1.b();

    public static final class Companion {
        public final h2 getJob() {
            return CoroutineActivity.job;
        }

        public final d0 getDispatcher() {
            return CoroutineActivity.dispatcher;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
