/*
 * Supplies a fixed type code to VintageFactsAdapter through two shared instances. CODE_ONE has
 * mode 0 and returns 1, and CODE_SIX has mode 1 and returns 6.
 */
package app.callbacks;

import com.soltator.activities.BaseWineActivity;

import summary.VintageFactsAdapter;

public final class TypeCodeProvider implements VintageFactsAdapter.TypeCodeSupplier {

    public static final TypeCodeProvider CODE_ONE = new TypeCodeProvider(0);

    public static final TypeCodeProvider CODE_SIX = new TypeCodeProvider(1);

    public final int mode;

    /**
     * Any mode other than 0 returns 6, so a new instance with some other mode behaves like
     * CODE_SIX.
     */
    public TypeCodeProvider(int i2) {
        this.mode = i2;
    }

    @Override
    public final int getTypeCode() {
        switch (this.mode) {
            case 0:
                int i2 = BaseWineActivity.DEFAULT_VALUE;
                return 1;
            default:
                int i3 = BaseWineActivity.DEFAULT_VALUE;
                return 6;
        }
    }
}
