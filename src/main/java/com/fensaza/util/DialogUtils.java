/*
 * Static helpers for dialogs that read values from the context's theme, build color state lists,
 * adjust color alpha and show or hide the soft keyboard for a MaterialDialog's input field. Each
 * theme lookup obtains a one-entry TypedArray for the attribute and recycles it in a finally
 * block, also on early returns. createTextColorList and getContrastTextColor build on resolveColor
 * and withAlpha, and resolveGravity round-trips through gravityToInt.
 */
package com.fensaza.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    @ColorInt
    public static int withAlpha(@ColorInt int color, float factor) {
        // Scales only the alpha channel and rounds; e.g. an opaque color with factor 0.4 gets
        // alpha round(255 * 0.4) = 102.
        return Color.argb(Math.round(((float) Color.alpha(color)) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static ColorStateList createTextColorList(Context context, int color) {
        // The theme color for attribute id 16842806 is the default, and a nonzero color argument
        // replaces it, so 0 means use the theme color.
        int resolveColor = resolveColor(context, 16842806);
        if (color != 0) {
            resolveColor = color;
        }
        // disabled state gets the color at 40% alpha
        return new ColorStateList(new int[][]{new int[]{-16842910}, new int[0]}, new int[]{withAlpha(resolveColor, 0.4f), resolveColor});
    }

    @ColorInt
    public static int resolveColorRes(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int[] resolveIntArrayRes(@NonNull Context context, @ArrayRes int arrayRes) {
        // An array resource id of 0 yields null rather than an empty array.
        if (arrayRes == 0) {
            return null;
        }
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(arrayRes);
        int[] colors = new int[obtainTypedArray.length()];
        for (int index = 0; index < obtainTypedArray.length(); index++) {
            // Undefined entries fall back to 0.
            colors[index] = obtainTypedArray.getColor(index, 0);
        }
        // Recycled after copying, so the returned array does not depend on the TypedArray.
        obtainTypedArray.recycle();
        return colors;
    }

    public static int gravityToInt(GravityEnum gravityEnum) {
        // START and any other value map to 0, the value resolveGravity also treats as START.
        switch (gravityEnum) {
            case CENTER:
                return 1;
            case END:
                return 2;
            default:
                return 0;
        }
    }

    @ColorInt
    public static int getContrastTextColor(Context context) {
        // A dark theme color gives black and a light one gives white, each at alpha round(255 *
        // 0.3) = 77.
        return withAlpha(isColorDark(resolveColor(context, 16842806)) ? -16777216 : -1, 0.3f);
    }

    public static void hideKeyboard(@NonNull DialogInterface dialogInterface, @NonNull MaterialDialog.Builder builder) {
        // Returns early when the dialog has no input field; the cast requires a MaterialDialog.
        MaterialDialog materialDialog = (MaterialDialog) dialogInterface;
        if (materialDialog.getInputEditText() == null) {
            return;
        }
        // input_method is the system service name for InputMethodManager.
        InputMethodManager inputMethodManager = (InputMethodManager) builder.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            View currentFocus = materialDialog.getCurrentFocus();
            // Prefers the focused view's token and falls back to the dialog's view; with neither there is
            // nothing to hide.
            IBinder windowToken = currentFocus != null ? currentFocus.getWindowToken() : materialDialog.getView() != null ? materialDialog.getView().getWindowToken() : null;
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    public static boolean isColorDark(@ColorInt int color) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114 and calls the color dark when one
        // minus that weighted luminance is at least 0.5; e.g. pure red gives 1 - 76.245/255 ≈
        // 0.70, which is dark, and white gives 0, which is light.
        return 1.0d - ((((double) Color.red(color)) * 0.299d) + (((double) Color.green(color)) * 0.587d) + (((double) Color.blue(color)) * 0.114d)) / 255.0d >= 0.5d;
    }

    public static <T> boolean contains(@NonNull T item, @Nullable T[] array) {
        // A null or empty array gives false; matches use each element's equals with item as the
        // argument.
        if (array != null && array.length != 0) {
            for (T element : array) {
                if (element.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ColorStateList resolveColorStateList(Context context, @AttrRes int attr, ColorStateList fallback) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue peekValue = obtainStyledAttributes.peekValue(0);
            // When the theme has no value for the attribute, the fallback is returned.
            if (peekValue == null) {
                return fallback;
            }
            // plain color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT)
            if (peekValue.type >= 28 && peekValue.type <= 31) {
                return createTextColorList(context, peekValue.data);
            }
            // Other value types, such as a color state list resource, go through
            // getColorStateList, and a null result also falls back.
            ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(0);
            if (colorStateList != null) {
                return colorStateList;
            }
            return fallback;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static boolean resolveBoolean(Context context, @AttrRes int attr) {
        return resolveBoolean(context, attr, false);
    }

    public static boolean resolveBoolean(Context context, @AttrRes int attr, boolean fallback) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // getBoolean returns the fallback when the attribute is unset, which is false for the
            // two-argument overload.
            return obtainStyledAttributes.getBoolean(0, fallback);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr, int fallback) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getColor(0, fallback);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        return resolveColor(context, attr, 0);
    }

    public static int resolveDimensionPixelSize(Context context, @AttrRes int attr) {
        // -1 is the value returned when the attribute has no dimension.
        return resolveDimensionPixelSize(context, attr, -1);
    }

    public static int resolveDimensionPixelSize(Context context, @AttrRes int attr, int fallback) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getDimensionPixelSize(0, fallback);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static Drawable resolveDrawable(Context context, @AttrRes int attr, Drawable fallback) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable drawable = obtainStyledAttributes.getDrawable(0);
            // Returns the resolved drawable when present and otherwise the fallback; with a null
            // fallback the result is null either way.
            return (drawable != null || fallback == null) ? drawable : fallback;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static Drawable resolveDrawable(Context context, @AttrRes int attr) {
        return resolveDrawable(context, attr, null);
    }

    public static GravityEnum resolveGravity(Context context, @AttrRes int attr, GravityEnum gravityEnum) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The default is the given enum's int code, so an unset attribute returns that same
            // enum, e.g. END stays END through 2.
            int gravity = obtainStyledAttributes.getInt(0, gravityToInt(gravityEnum));
            if (gravity == 1) {
                return GravityEnum.CENTER;
            }
            // Any value other than 1 or 2 becomes START.
            return gravity != 2 ? GravityEnum.START : GravityEnum.END;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        // Below API level 16 only setBackgroundDrawable exists.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static String resolveString(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final value; if that value holds
        // no string, typedValue.string is null and so is the return.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return (String) typedValue.string;
    }

    public static void showKeyboard(@NonNull DialogInterface dialogInterface, @NonNull MaterialDialog.Builder builder) {
        MaterialDialog materialDialog = (MaterialDialog) dialogInterface;
        if (materialDialog.getInputEditText() == null) {
            return;
        }
        // The focus and keyboard request is posted to the view's queue, and the input field is read
        // again when it runs.
        materialDialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                // Focus is requested before showSoftInput so the keyboard targets the input field.
                materialDialog.getInputEditText().requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) builder.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(materialDialog.getInputEditText(), 1);
                }
            }
        });
    }
}
