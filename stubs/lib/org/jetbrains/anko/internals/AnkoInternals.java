/*
 * Stand-in for JetBrains Anko (org.jetbrains.anko), which no registry here serves: starts an
 * activity with the given extras.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        Bundle extras = new Bundle();
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value == null) {
                extras.putSerializable(param.getFirst(), null);
            } else if (value instanceof String) {
                extras.putString(param.getFirst(), (String) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(param.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(param.getFirst(), (Serializable) value);
            } else {
                // Unsupported types throw IllegalArgumentException in this stub, where Anko throws
                // its own AnkoException.
                throw new IllegalArgumentException("extra " + param.getFirst() + " has an unsupported type");
            }
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
