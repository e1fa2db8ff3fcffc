/*
 * Static helpers that each do one field assignment on BitmapFactory.Options or one call on a
 * SystemJobService, so callers reach these platform members through plain method calls.
 */
package androidx.transition;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class ViewUtilsApi23$$ExternalSyntheticApiModelOutline0 {
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * Sets the color space that decoding should prefer.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static Application m(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    /**
     * Differs from the Application overload only by name and by returning the application context.
     */
    public static Context m_2(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    /**
     * Here z is passed as jobFinished's reschedule flag.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean z) {
        systemJobService.jobFinished(jobParameters, z);
    }

    /**
     * Needs a separate name because its parameter types match the inPreferredColorSpace setter.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
