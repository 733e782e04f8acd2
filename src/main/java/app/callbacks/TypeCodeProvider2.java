/*
 * Supplies a fixed type code to VintageFactsAdapter through two shared instances. CODE_TWO has
 * mode 0 and returns 2, and CODE_TEN has mode 1 and returns 10.
 */
package app.callbacks;

import com.soltator.activities.BaseWineActivity;

import summary.VintageFactsAdapter;

public final class TypeCodeProvider2 implements VintageFactsAdapter.TypeCodeSupplier {

    public static final TypeCodeProvider2 CODE_TWO = new TypeCodeProvider2(0);

    public static final TypeCodeProvider2 CODE_TEN = new TypeCodeProvider2(1);

    public final int mode;

    /**
     * Any mode other than 0 returns 10, so a new instance with some other mode behaves like
     * CODE_TEN.
     */
    public TypeCodeProvider2(int i2) {
        this.mode = i2;
    }

    @Override
    public final int getTypeCode() {
        switch (this.mode) {
            case 0:
                int i2 = BaseWineActivity.DEFAULT_VALUE;
                return 2;
            default:
                int i3 = BaseWineActivity.DEFAULT_VALUE;
                return 10;
        }
    }
}
