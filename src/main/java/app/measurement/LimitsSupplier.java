package app.measurement;

import com.google.android.gms.internal.measurement.gb;

import java.util.List;

public final class LimitsSupplier implements FlagSupplier {
    public static final LimitsSupplier instance = new LimitsSupplier();

    @Override
    public final Object supply() {
        // Reading the flag list makes sure the flags class is initialized.
        List list = MeasurementFlags.allFlags;
        return Boolean.valueOf(gb.t.zza().zzi());
    }
}
