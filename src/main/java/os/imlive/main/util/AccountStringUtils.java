package os.imlive.main.util;

public final class AccountStringUtils {
    public static final Companion Companion = new Companion();

    // Static forms of the Companion's masks, as the Kotlin screens call them.
    public static String phoneMask(String phone) {
        return Companion.phoneMask(phone);
    }

    public static String nameMask(String name) {
        return Companion.nameMask(name);
    }

    public static String identityMask(String identity) {
        return Companion.identityMask(identity);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Masks only strings longer than 4 characters, keeping two at each end: "1234567890"
         * becomes "12******90". Anything else gives "".
         */
        public final String identityMask(String identity) {
            String s = "";
            if (identity != null && identity.length() != 0 && identity.length() > 4) {
                s = new StringBuilder(identity).replace(2, identity.length() - 2, "******").toString();
            }
            return s;
        }

        public final String nameMask(String name) {
            String s = "";
            if (name != null && name.length() != 0 && name.length() > 1) {
                // Keeps only the last character, so "abc" becomes "**c". A single character gives
                // "".
                s = new StringBuilder(name).replace(0, name.length() - 1, "**").toString();
            }
            return s;
        }

        public final String phoneMask(String phone) {
            String s = "";
            if (phone != null && phone.length() != 0) {
                StringBuilder builder = new StringBuilder(phone);
                // With 11 or more characters, positions 3 to 6 are hidden, so "13812345678"
                // becomes "138****5678". Shorter input keeps the first 3 characters and ends in
                // "****" (input under 3 characters is kept whole before it).
                s = phone.length() >= 11 ? builder.replace(3, 7, "****").toString() : builder.replace(Math.min(3, phone.length()), phone.length(), "****").toString();
            }
            return s;
        }
    }
}
