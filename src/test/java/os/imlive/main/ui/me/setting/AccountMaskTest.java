package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import os.imlive.main.util.AccountStringUtils;

/** The masks the account, real-name and verify screens put on phone numbers, names and id numbers. */
public class AccountMaskTest {

    @Test
    public void phoneHidesTheMiddleFourOfAnElevenDigitNumber() {
        assertEquals("138****5678", AccountStringUtils.Companion.phoneMask("13812345678"));
        // Shorter numbers keep only the first three digits.
        assertEquals("123****", AccountStringUtils.Companion.phoneMask("12345"));
        assertEquals("", AccountStringUtils.Companion.phoneMask(null));
    }

    @Test
    public void nameKeepsOnlyTheLastCharacter() {
        assertEquals("**明", AccountStringUtils.Companion.nameMask("王小明"));
        assertEquals("", AccountStringUtils.Companion.nameMask("王"));
    }

    @Test
    public void identityKeepsTwoCharactersAtEachEnd() {
        // The whole middle becomes six stars, whatever its length.
        assertEquals("11******34", AccountStringUtils.Companion.identityMask("110101199001011234"));
        assertEquals("", AccountStringUtils.Companion.identityMask("1234"));
    }
}
