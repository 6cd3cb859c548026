/*
 * Converts a Gregorian year, month and day into a lunar year, month and day using a table with one
 * packed entry per year. yearDays, monthDays, leapDays and getLeapMonth each read that table, and
 * solarToLunar uses them to subtract whole years and then whole months from a day count.
 * solarToLunar packs its result as yyyymmdd and stores the year's leap month, and whether the date
 * falls in it, in instance fields, so read those fields only after calling it. solarTerm finds the
 * day of the month for one term from a base instant plus a minute offset, and dayLabel builds day
 * names from two word tables.
 */
package almanac.ui;

import almanac.strings.builder.codec.BuilderDecoder;
import almanac.strings.plain.codec.core.StringCodec;
import com.guard.text.codec.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance holds only the leap state left by its last solarToLunar call; every table and the
 * date format are static and shared by all instances.
 */
public class LunarCalendar {
    /**
     * Twelve entries, each decoded once from an empty byte array and a key when the class is
     * initialised.
     */
    public static final String[] texts = {StringCodec.decode(new byte[]{}, 142),
            StringCodec.decode(new byte[]{}, 238),
            StringDecoder.decode(new byte[]{}, 230),
            StringCodec.decode(new byte[]{}, 88),
            StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 80),
            StringDecoder.decode(new byte[]{}, 10),
            StringCodec.decode(new byte[]{}, 214),
            StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 153),
            StringCodec.decode(new byte[]{}, 159),
            StringDecoder.decode(new byte[]{}, 221)};
    /**
     * solarToLunar parses both its base date and its target date with this one shared instance, so
     * the separators it joins into those strings must fit this decoded pattern.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 154));
    /**
     * One entry per lunar year, indexed by year minus 1900. Bits 0x8000 down to 0x10 mark months 1
     * to 12 as 30 days when set or 29 when clear. The low four bits hold the leap month number,
     * where 0xf means the year has none.
     */
    public static final long[] lunarInfo = {};
    public static final String[] leapNames = {};
    public static final String[] termNames = {};
    public static final String[] auxNames = {};
    public static final String[] reservedNames;
    public static final String[] labels;
    /**
     * True when the date last converted by solarToLunar lies in the intercalary repeat of
     * leapMonth.
     */
    public boolean inLeapMonth;
    /**
     * Leap month of the year last converted, or 0 when that year has none; each solarToLunar call
     * overwrites it.
     */
    public int leapMonth = 0;

    static {
        // Decoder calls whose results are unused
        StringDecoder.decode(new byte[]{}, 198);
        StringDecoder.decode(new byte[]{}, 87);
        StringDecoder.decode(new byte[]{}, 39);
        StringCodec.decode(new byte[]{}, 214);
        StringDecoder.decode(new byte[]{}, 180);
        StringCodec.decode(new byte[]{}, 7);
        StringCodec.decode(new byte[]{}, 106);
        StringDecoder.decode(new byte[]{}, 82);
        StringDecoder.decode(new byte[]{}, 4);
        StringDecoder.decode(new byte[]{}, 122);
        StringDecoder.decode(new byte[]{}, 74);
        StringCodec.decode(new byte[]{}, 154);
        StringCodec.decode(new byte[]{}, 83);
        StringCodec.decode(new byte[]{}, 195);
        StringDecoder.decode(new byte[]{}, 13);
        StringCodec.decode(new byte[]{}, 16);
        StringDecoder.decode(new byte[]{}, 23);
        StringCodec.decode(new byte[]{}, 216);
        StringDecoder.decode(new byte[]{}, 167);
        StringCodec.decode(new byte[]{}, 76);
        StringCodec.decode(new byte[]{}, 237);
        StringDecoder.decode(new byte[]{}, 151);
        StringCodec.decode(new byte[]{}, 24);
        StringCodec.decode(new byte[]{}, 5);
        StringDecoder.decode(new byte[]{}, 99);
        StringDecoder.decode(new byte[]{}, 213);
        StringDecoder.decode(new byte[]{}, 194);
        StringCodec.decode(new byte[]{}, 42);
        StringCodec.decode(new byte[]{}, 254);
        StringDecoder.decode(new byte[]{}, 237);
        StringDecoder.decode(new byte[]{}, 152);
        StringDecoder.decode(new byte[]{}, 168);
        StringDecoder.decode(new byte[]{}, 92);
        StringDecoder.decode(new byte[]{}, 134);
        StringDecoder.decode(new byte[]{}, 81);
        StringDecoder.decode(new byte[]{}, 207);
        StringDecoder.decode(new byte[]{}, 92);
        StringCodec.decode(new byte[]{}, 74);
        StringDecoder.decode(new byte[]{}, 206);
        StringCodec.decode(new byte[]{}, 42);
        StringDecoder.decode(new byte[]{}, 81);
        StringDecoder.decode(new byte[]{}, 174);
        StringCodec.decode(new byte[]{}, 90);
        StringDecoder.decode(new byte[]{}, 105);
        StringDecoder.decode(new byte[]{}, 21);
        StringDecoder.decode(new byte[]{}, 117);
        StringCodec.decode(new byte[]{}, 145);
        StringDecoder.decode(new byte[]{}, 228);
        StringDecoder.decode(new byte[]{}, 52);
        StringDecoder.decode(new byte[]{}, 84);
        StringCodec.decode(new byte[]{}, 120);
        StringCodec.decode(new byte[]{}, 169);
        StringDecoder.decode(new byte[]{}, 203);
        StringDecoder.decode(new byte[]{}, 17);
        StringDecoder.decode(new byte[]{}, 166);
        StringDecoder.decode(new byte[]{}, 171);
        StringCodec.decode(new byte[]{}, 91);
        StringCodec.decode(new byte[]{}, 83);
        StringDecoder.decode(new byte[]{}, 241);
        StringCodec.decode(new byte[]{}, 96);
        StringCodec.decode(new byte[]{}, 40);
        StringCodec.decode(new byte[]{}, 51);
        StringDecoder.decode(new byte[]{}, 21);
        StringCodec.decode(new byte[]{}, 58);
        StringCodec.decode(new byte[]{}, 197);
        StringDecoder.decode(new byte[]{}, 151);
        StringDecoder.decode(new byte[]{}, 179);
        StringDecoder.decode(new byte[]{}, 48);
        StringCodec.decode(new byte[]{}, 217);
        StringCodec.decode(new byte[]{}, 123);
        StringDecoder.decode(new byte[]{}, 110);
        StringCodec.decode(new byte[]{}, 155);
        StringCodec.decode(new byte[]{}, 239);
        StringDecoder.decode(new byte[]{}, 55);
        StringDecoder.decode(new byte[]{}, 177);
        StringDecoder.decode(new byte[]{}, 165);
        StringDecoder.decode(new byte[]{}, 138);
        StringCodec.decode(new byte[]{}, 26);
        StringDecoder.decode(new byte[]{}, 135);
        StringCodec.decode(new byte[]{}, 227);
        StringCodec.decode(new byte[]{}, 120);
        StringCodec.decode(new byte[]{}, 192);
        StringCodec.decode(new byte[]{}, 93);
        StringDecoder.decode(new byte[]{}, 37);
        StringCodec.decode(new byte[]{}, 165);
        StringDecoder.decode(new byte[]{}, 62);
        StringCodec.decode(new byte[]{}, 117);
        StringCodec.decode(new byte[]{}, 99);
        StringCodec.decode(new byte[]{}, 247);
        StringCodec.decode(new byte[]{}, 29);
        StringDecoder.decode(new byte[]{}, 229);
        StringDecoder.decode(new byte[]{}, 155);
        StringDecoder.decode(new byte[]{}, 222);
        StringDecoder.decode(new byte[]{}, 210);
        StringDecoder.decode(new byte[]{}, 130);
        StringDecoder.decode(new byte[]{}, 115);
        StringDecoder.decode(new byte[]{}, 103);
        StringDecoder.decode(new byte[]{}, 116);
        StringDecoder.decode(new byte[]{}, 6);
        StringDecoder.decode(new byte[]{}, 146);
        StringDecoder.decode(new byte[]{}, 132);
        StringDecoder.decode(new byte[]{}, 152);
        StringCodec.decode(new byte[]{}, 147);
        StringCodec.decode(new byte[]{}, 46);
        StringCodec.decode(new byte[]{}, 119);
        StringDecoder.decode(new byte[]{}, 14);
        StringDecoder.decode(new byte[]{}, 223);
        StringCodec.decode(new byte[]{}, 128);
        StringCodec.decode(new byte[]{}, 129);
        StringDecoder.decode(new byte[]{}, 59);
        StringCodec.decode(new byte[]{}, 154);
        StringCodec.decode(new byte[]{}, 125);
        StringCodec.decode(new byte[]{}, 94);
        StringCodec.decode(new byte[]{}, 126);
        StringCodec.decode(new byte[]{}, 187);
        StringDecoder.decode(new byte[]{}, 133);
        StringDecoder.decode(new byte[]{}, 105);
        StringCodec.decode(new byte[]{}, 24);
        StringCodec.decode(new byte[]{}, 179);
        StringDecoder.decode(new byte[]{}, 228);
        StringCodec.decode(new byte[]{}, 94);
        StringDecoder.decode(new byte[]{}, 228);
        StringCodec.decode(new byte[]{}, 0);
        StringCodec.decode(new byte[]{}, 174);
        StringCodec.decode(new byte[]{}, 79);
        StringDecoder.decode(new byte[]{}, 136);
        StringDecoder.decode(new byte[]{}, 191);
        StringDecoder.decode(new byte[]{}, 131);
        StringCodec.decode(new byte[]{}, 175);
        StringCodec.decode(new byte[]{}, 46);
        StringDecoder.decode(new byte[]{}, 149);
        StringDecoder.decode(new byte[]{}, 63);
        StringDecoder.decode(new byte[]{}, 94);
        StringCodec.decode(new byte[]{}, 214);
        StringCodec.decode(new byte[]{}, 215);
        StringDecoder.decode(new byte[]{}, 50);
        StringDecoder.decode(new byte[]{}, 46);
        StringCodec.decode(new byte[]{}, 60);
        StringCodec.decode(new byte[]{}, 195);
        StringCodec.decode(new byte[]{}, 126);
        StringDecoder.decode(new byte[]{}, 248);
        StringDecoder.decode(new byte[]{}, 74);
        StringCodec.decode(new byte[]{}, 79);
        StringCodec.decode(new byte[]{}, 23);
        StringDecoder.decode(new byte[]{}, 124);
        StringDecoder.decode(new byte[]{}, 223);
        StringDecoder.decode(new byte[]{}, 250);
        StringCodec.decode(new byte[]{}, 118);
        StringDecoder.decode(new byte[]{}, 2);
        StringDecoder.decode(new byte[]{}, 117);
        StringDecoder.decode(new byte[]{}, 14);
        StringDecoder.decode(new byte[]{}, 148);
        StringCodec.decode(new byte[]{}, 122);
        StringDecoder.decode(new byte[]{}, 59);
        StringDecoder.decode(new byte[]{}, 52);
        StringCodec.decode(new byte[]{}, 141);
        StringCodec.decode(new byte[]{}, 212);
        StringDecoder.decode(new byte[]{}, 167);
        StringCodec.decode(new byte[]{}, 0);
        StringDecoder.decode(new byte[]{}, 141);
        StringCodec.decode(new byte[]{}, 100);
        StringDecoder.decode(new byte[]{}, 198);
        StringDecoder.decode(new byte[]{}, 228);
        StringDecoder.decode(new byte[]{}, 22);
        StringDecoder.decode(new byte[]{}, 118);
        StringCodec.decode(new byte[]{}, 66);
        StringDecoder.decode(new byte[]{}, 190);
        StringCodec.decode(new byte[]{}, 246);
        StringCodec.decode(new byte[]{}, 184);
        StringDecoder.decode(new byte[]{}, 147);
        StringDecoder.decode(new byte[]{}, 10);
        StringDecoder.decode(new byte[]{}, 228);
        StringCodec.decode(new byte[]{}, 3);
        StringDecoder.decode(new byte[]{}, 23);
        StringDecoder.decode(new byte[]{}, 13);
        StringDecoder.decode(new byte[]{}, 125);
        StringDecoder.decode(new byte[]{}, 11);
        StringCodec.decode(new byte[]{}, 3);
        StringDecoder.decode(new byte[]{}, 186);
        StringDecoder.decode(new byte[]{}, 50);
        // Both arrays are final and assigned only here, after the decoder calls above; labels
        // receives twelve decoded entries.
        reservedNames = new String[]{};
        labels = new String[]{StringCodec.decode(new byte[]{}, 254),
                StringCodec.decode(new byte[]{}, 215),
                StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 240),
                StringCodec.decode(new byte[]{}, 211),
                StringCodec.decode(new byte[]{}, 46),
                StringCodec.decode(new byte[]{}, 110),
                StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 210),
                StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 33),
                StringDecoder.decode(new byte[]{}, 18)};
    }

    /**
     * Builds a day name from a tens word and a units word, with index arithmetic laid out for n
     * from 1 to 30.
     */
    public static String dayLabel(int n) {
        String wordsHead[] = {StringCodec.decode(new byte[]{}, 6),
                StringDecoder.decode(new byte[]{}, 201),
                StringCodec.decode(new byte[]{}, 19),
                StringDecoder.decode(new byte[]{}, 159)};
        String wordsTail[] = {StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 190),
                StringDecoder.decode(new byte[]{}, 156),
                StringCodec.decode(new byte[]{}, 68),
                StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 193),
                StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 195),
                StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 130)};
        String s;
        // The general formula would give wordsHead[1]+wordsTail[9] for 20 and
        // wordsHead[2]+wordsTail[9] for 30, so these two days take their own forms instead.
        if (n == 20 || n == 30) {
            if (n == 20) {
                s = StringDecoder.decode(new byte[]{}, 237);
            } else {
                // Here n/10 is 3, so wordsHead[3] becomes the prefix and a decoded suffix is
                // appended to it.
                StringBuilder builder = new StringBuilder().append(wordsHead[n / 10]);
                s = BuilderDecoder.appendDecoded(new byte[]{}, 230, builder);
            }
        } else {
            // Subtracting 1 first keeps 10 in the first group. For n=10 this gives
            // wordsHead[0]+wordsTail[9]; for n=15, wordsHead[1]+wordsTail[4]; for n=29,
            // wordsHead[2]+wordsTail[8].
            s = wordsHead[(n - 1) / 10] + wordsTail[(n - 1) % 10];
        }
        return s;
    }

    /**
     * Returns the day of the month on which term n of year y falls, as a whole number of years
     * plus a per-term minute offset from a fixed base instant.
     */
    public final int solarTerm(int y, int n) {
        Calendar cal = Calendar.getInstance();
        // The base instant is in the default time zone; month index 0 is January in Calendar.
        cal.set(1900, 0, 6, 2, 5, 0);
        long time = cal.getTime().getTime();
        int[] termMinInfo = {};
        // 3.15569259747E10 ms is about 365.2422 days and is scaled by the years since 1900.
        // termMinInfo[n] minutes are added as milliseconds (×60000). For y=1901 exactly one such
        // span is added before the term offset.
        long tempDateTime = (long) (3.15569259747E10 * (y - 1900) + (long) termMinInfo[n] * 60000L + time);
        cal.setTime(new Date(tempDateTime));
        // Only the day of the month is returned, so the caller must already know which month the
        // term falls in.
        return cal.get(Calendar.DATE);
    }

    /**
     * Length of the year's leap month: 0 when getLeapMonth(y) is 0. Otherwise it is 30 if the low
     * four bits of the next year's entry (index y-1899) are nonzero, else 29.
     */
    public int leapDays(int y) {
        if (getLeapMonth(y) != 0) {
            if ((lunarInfo[y - 1899] & 0xf) != 0)
                return 30;
            else
                return 29;
        } else
            return 0;
    }

    /**
     * The mask shifts right by the month number: m=1 tests 0x8000 and m=12 tests 0x10. A set bit
     * gives 30 days and a clear bit gives 29.
     */
    public int monthDays(int y, int m) {
        if ((lunarInfo[y - 1900] & (0x10000 >> m)) == 0) {
            return 29;
        } else
            return 30;
    }

    /**
     * The low nibble 0xf maps to 0 (no leap month); any other value is returned as the month
     * number.
     */
    public int getLeapMonth(int y) {
        long x;
        return (int) ((x = lunarInfo[y - 1900] & 0xf) == 0xf ? 0 : x);
    }

    public int yearDays(int y) {
        // 348 is twelve 29-day months; each long month then adds one day.
        int i, sum = 348;
        // i runs over 0x8000, 0x4000 … 0x10, the same twelve bits monthDays tests. For example, 7
        // set bits give 355 days before leapDays(y) is added.
        for (i = 0x8000; i > 0x8; i >>= 1) {
            if ((lunarInfo[y - 1900] & i) != 0)
                sum += 1;
        }
        return sum + leapDays(y);
    }

    /**
     * Returns the lunar date as year*10000 + month*100 + day and sets leapMonth and inLeapMonth as
     * a side effect.
     */
    public int solarToLunar(int year, int month, int day) {
        Date baseDate = null;
        Date objDate = null;
        // On a ParseException the stack trace is printed and execution continues with whichever
        // dates were already assigned.
        try {
            // The base date is built from 1900, 1 and 31 in the same year, month, day order as the
            // target date below.
            baseDate = dateFormat.parse("1900" + StringCodec.decode(new byte[]{}, 227) + "1"
                    + StringCodec.decode(new byte[]{}, 104) + "31" + StringDecoder.decode(new byte[]{}, 237));
            objDate = dateFormat.parse(String.valueOf(year) + StringDecoder.decode(new byte[]{}, 220)
                    + month + StringDecoder.decode(new byte[]{}, 98) + day + StringCodec.decode(new byte[]{}, 127));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole days between the base and target; the long division truncates toward zero.
        int offset = (int) ((objDate.getTime() - baseDate.getTime()) / 86400000L);
        int iYear, daysOfYear = 0;
        // Whole lunar years are subtracted until the offset is no longer positive, with years
        // capped below 2100.
        for (iYear = 1900; iYear < 2100 && offset > 0; iYear++) {
            daysOfYear = yearDays(iYear);
            offset -= daysOfYear;
        }
        // A negative offset means the last year overshot. For example, offset 400 minus 384 leaves
        // 16, and minus a 354-day year leaves -338; adding 354 back gives 16 and steps iYear back
        // to the year the date is in.
        if (offset < 0) {
            offset += daysOfYear;
            iYear--;
        }
        // Captured before the month loop, which checks on each pass for the point where the leap
        // month is inserted.
        leapMonth = getLeapMonth(iYear);
        inLeapMonth = false;
        int iMonth, daysOfMonth = 0;
        for (iMonth = 1; iMonth < 13 && offset > 0; iMonth++) {
            // When the month after the leap month comes up for the first time, iMonth is moved
            // back and the leap month's length is subtracted in its place, so months run
            // leapMonth, leap leapMonth, leapMonth+1.
            if (leapMonth > 0 && iMonth == (leapMonth + 1) && inLeapMonth == false) {
                --iMonth;
                inLeapMonth = true;
                daysOfMonth = leapDays(iYear);
            } else
                daysOfMonth = monthDays(iYear, iMonth);
            offset -= daysOfMonth;
            // The flag stays true while the regular month after the leap month is subtracted and
            // is cleared only afterwards.
            if (inLeapMonth == true && iMonth == (leapMonth + 1))
                inLeapMonth = false;
        }
        // An offset of exactly 0 at the leap boundary means the date is day 1 of the next month.
        // After the leap month that month is the regular leapMonth+1, so the flag is cleared;
        // after the regular leapMonth it is the leap month, so the flag is set and iMonth is
        // stepped back.
        if (offset == 0 && leapMonth > 0 && iMonth == leapMonth + 1)
            if (inLeapMonth) {
                inLeapMonth = false;
            } else {
                inLeapMonth = true;
                --iMonth;
            }
        // Undo the month that overshot, exactly as was done for years.
        if (offset < 0) {
            offset += daysOfMonth;
            --iMonth;
        }
        // An offset of 0 is the month's first day, hence the +1.
        int iDay = offset + 1;
        // For year 2024, month 3, day 15 this yields 20240315. The leap state is not encoded here
        // and must be read from inLeapMonth.
        return iYear * 10000 + iMonth * 100 + iDay;
    }

    @Override
    public String toString() {
        if (texts[-1] == StringCodec.decode(new byte[]{}, 79) && LunarCalendar.dayLabel(0) == StringDecoder.decode(new byte[]{}, 44)) {
            StringBuilder builder = new StringBuilder();
            // A decoded piece is inserted at index 0 of the empty builder, and a second decoded
            // piece is then appended to it.
            BuilderDecoder.insertDecoded(new byte[]{}, 217, builder, 0);
            return BuilderDecoder.appendDecoded(new byte[]{}, 216, builder);
        }
        if (LunarCalendar.dayLabel(0) == StringCodec.decode(new byte[]{}, 125)) {
            StringBuilder builder = new StringBuilder().append(texts[-1]);
            return BuilderDecoder.appendDecodedSuffix(new byte[]{}, 203, builder);
        }
        else
            return LunarCalendar.dayLabel(0);
    }
}
