/*
 * Models a fixed set of skin variants, each a singleton subclass that carries an int code: Normal
 * 0, MidAutumn 1, NationalDay 2. findType maps a code back to its singleton through the Companion.
 * The DefaultConstructorMarker overloads only forward to the plain constructors.
 */
package os.imlive.main.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SkinType {
    public static final Companion Companion = new Companion(null);

    public final int type;

    public SkinType(int type){
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public SkinType(int type, DefaultConstructorMarker p1) {
        this(type);
    }

    public static final SkinType findType(int type) {
        return Companion.findType(type);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker p0) {
            this();
        }

        /**
         * Only 0 and 1 are matched explicitly; every other code, including 2, negatives and
         * unknown values, falls back to NationalDay. For example, findType(7) returns
         * NationalDay.INSTANCE.
         */
        public final SkinType findType(int type) {
            if (type == 0) {
                return Normal.INSTANCE;
            } else if (type == 1) {
                return MidAutumn.INSTANCE;
            }
            return NationalDay.INSTANCE;
        }
    }

    public static final class Normal extends SkinType {
        public static final Normal INSTANCE = new Normal();

        public Normal() {
            super(0);
        }
    }

    public static final class MidAutumn extends SkinType {
        public static final MidAutumn INSTANCE = new MidAutumn();

        public MidAutumn() {
            super(1);
        }
    }

    public static final class NationalDay extends SkinType {
        public static final NationalDay INSTANCE = new NationalDay();

        public NationalDay() {
            super(2);
        }
    }
}
