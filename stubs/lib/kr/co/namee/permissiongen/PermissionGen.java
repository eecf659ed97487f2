package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PermissionGen (not served here): asks for permissions through ActivityCompat and
 * calls the activity's method annotated for the request code, @PermissionSuccess when all are
 * granted and @PermissionFail otherwise.
 */
public final class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Runs the success method at once when nothing is missing; otherwise asks for what is missing. */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Hands the platform's answer to the annotated method for that request code. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void invoke(Object target, Class<? extends Annotation> kind, int requestCode) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(kind);
            int code = annotation instanceof PermissionSuccess ? ((PermissionSuccess) annotation).requestCode()
                    : annotation instanceof PermissionFail ? ((PermissionFail) annotation).requestCode() : -1;
            if (annotation != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
