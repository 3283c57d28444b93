/*
 * Turns amounts and rates, given as strings or BigDecimal, into display text. Most String
 * overloads return "-" for the literal text "null", "" for empty input and the input itself when
 * it does not parse, and otherwise hand a BigDecimal to a matching overload. Those overloads pick
 * the whole-number pattern when the currency code is in currencyCodeNoPoint and a fixed-decimals
 * pattern otherwise. They set a rounding mode on that shared static DecimalFormat, format, and
 * fall back to toPlainString on IllegalArgumentException. Other helpers truncate to a scale, add a
 * percent sign, scale into 万 or 亿 units, strip commas or trailing zeros, or compare two amounts.
 */
package com.ixrivan.moblie.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoneyUtils {

    /**
     * Whole-number pattern with comma grouping every three digits and at least one integer digit,
     * so 1234567.8 prints as "1,234,568" under a half-up mode. Until a method sets one, a
     * DecimalFormat rounds half-even.
     */
    public static final DecimalFormat format_nopoint = new DecimalFormat(
            "###,##0",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /**
     * Two fixed decimals with grouping, e.g. 1234.5 prints "1,234.50".
     */
    public static final DecimalFormat format_rmb = new DecimalFormat(
            "###,##0.00",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /**
     * Four fixed decimals with grouping, used for net values and the four-place helpers, e.g.
     * 1.23456 prints "1.2346" when rounding half-up.
     */
    public static final DecimalFormat format_rmb_financial_net_value = new DecimalFormat(
            "###,##0.0000",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /* 获取五位小数格式 */
    public static final DecimalFormat format_rmb_five_value = new DecimalFormat(
            "###,##0.00000",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /* 获取三位小数格式 */
    public static final DecimalFormat format_decimal_three_place = new DecimalFormat(
            "###,##0.000",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /* 获取一位小数格式 */
    public static final DecimalFormat format_decimal_one_place = new DecimalFormat(
            "###,##0.0",
            DecimalFormatSymbols.getInstance(Locale.CHINA));

    /**
     * Codes matched exactly, case-sensitively, by isCurrencyCodeNoPoint. The list is public and
     * non-final, so any change to it alters which pattern every formatter picks.
     */
    public static List<String> currencyCodeNoPoint = new ArrayList<String>() {
        {
            add("027");
            add("JPY");//日元
            add("088");
            add("KRW");//韩元
            add("064");
            add("VND");//越南盾
        }
    };

    /**
     * 按照货币格式化输出，不损失精度
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String transMoneyFormatNoLossAccuracy(String money, String currencyCode) {
        // Unlike the other String overloads, the literal text "null" is not mapped to "-" here. It
        // fails to parse and is returned unchanged.
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormatNoLossAccuracy(bigDecimal, currencyCode);
    }

    /**
     * 按照货币格式化输出，不损失精度
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String transMoneyFormatNoLossAccuracy(BigDecimal money, String currencyCode) {
        if (money == null) {
            return "";
        }
        // Trailing zeros are dropped first so the fraction keeps only significant digits, e.g.
        // 1234.50 becomes 1234.5.
        money = money.stripTrailingZeros();
        BigInteger integral = money.toBigInteger();
        // For 1234.5 the integral part is 1234 and the fraction is 0.5. For a whole number the
        // fraction compares equal to zero. The fraction is kept without its sign, which the
        // integral part carries, e.g. -1234.5 gives -1234 and 0.5.
        BigDecimal decimal = money.subtract(new BigDecimal(integral)).stripTrailingZeros().abs();
        // A whole amount in a no-decimal currency returns at once, e.g. 1500 with "JPY" gives
        // "1,500". No rounding occurs because the value has no fraction.
        if (decimal.compareTo(BigDecimal.ZERO) == 0 && isCurrencyCodeNoPoint(currencyCode)) {
            return format_nopoint.format(money);
        }
        // An amount between -1 and 0 has no sign on its integral part 0, so it is written here.
        String integralStr = (money.signum() < 0 && integral.signum() == 0 ? "-" : "") + format_nopoint.format(integral);
        String decimalStr = decimal.toPlainString();
        // Only for currencies that show decimals is the fraction padded to at least two places. A
        // no-decimal currency with a fraction keeps it as is, e.g. 12.5 with "JPY" gives "12.5".
        if (!isCurrencyCodeNoPoint(currencyCode)) {
            // A plain string shorter than 4 characters is "0" or "0.d", so formatting with "0.00"
            // only pads and never rounds: "0" becomes "0.00" and "0.5" becomes "0.50". Longer
            // fractions such as "0.123" keep every digit.
            if (decimalStr.length() < 4) {
                decimalStr = new DecimalFormat("0.00").format(decimal);
            }
        }
        // Drops the leading "0" of the fraction string and keeps the point, so 1234.5 ends as
        // "1,234" plus ".50".
        decimalStr = decimalStr.substring(1);
        return integralStr + decimalStr;
    }

    /**
     * 格式化数字，支持最大最小输入位数限制
     *
     * @param input              数字字符串
     * @param maxIntegerDigits   整数部分最大长度
     * @param maxFractionDigits  小数部分最大长度
     * @param tripAllFractionZ   当小位数部达到最大长度后，是否要全部为0则去掉小数部分
     * @return 返回裁剪后的数字字符串；如果发生异常将返回原字符串
     */
    public static String transMoneyFormat(String input, int maxIntegerDigits, int maxFractionDigits, boolean tripAllFractionZ) {
        // Rounds half-up, e.g. 2.345 with two fraction digits gives "2.35".
        return transMoneyFormat(input, RoundingMode.HALF_UP, maxIntegerDigits, maxFractionDigits, tripAllFractionZ);
    }
    /**
     * Uses HALF_DOWN, so only exact ties round toward zero: 1.005 gives "1.00" while 1.006 gives
     * "1.01".
     */
    public static String transMoneyFormatDown(String input, int maxIntegerDigits, int maxFractionDigits, boolean tripAllFractionZ) {
        return transMoneyFormat(input, RoundingMode.HALF_DOWN, maxIntegerDigits, maxFractionDigits, tripAllFractionZ);
    }
    public static String transMoneyFormat(String input, RoundingMode roundingMode, int maxIntegerDigits, int maxFractionDigits, boolean tripAllFractionZ) {
        String moneyStr = "";
        if (StringUtil.isEmpty(input)) {
            return moneyStr;
        }

        try {
            BigDecimal amount = new BigDecimal(input);
            // US number formatting groups with commas and uses a point, so 12345.678 with 5
            // integer and 2 fraction digits gives "12,345.68".
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setRoundingMode(roundingMode);
            // Extra high-order integer digits are cut off, not rounded: 12345.678 with a maximum
            // of 3 integer digits gives "345.68".
            numberFormat.setMaximumIntegerDigits(maxIntegerDigits);
            numberFormat.setMaximumFractionDigits(maxFractionDigits);
            // When tripAllFractionZ is false, every fraction digit is kept, so 1.5 with 2 digits
            // gives "1.50". When it is true, trailing zeros go, giving "1.5", and 2.00 gives "2".
            if (!tripAllFractionZ) {
                numberFormat.setMinimumFractionDigits(maxFractionDigits);
            }
            moneyStr = numberFormat.format(amount);
        } catch (NumberFormatException ex) {
            // 非数字时原样返回
            moneyStr = input;
        }
        return moneyStr;
    }

    /**
     * 按照默认货币格式化输出
     *
     * @param money
     * @return
     */
    public static String transMoneyFormat(String money) {
        // "001" is not in currencyCodeNoPoint, so this always formats with two decimals.
        return transMoneyFormat(money, "001");
    }

    /**
     * 格式化货币，保留两位小数
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String transMoneyFormat(String money, String currencyCode) {
        // The literal text "null" shows as a dash. An empty string gives an empty result.
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        //去掉每个字符串空格
        money = money.replaceAll(" ", "");
        // Spaces were removed just above, so "1 234.5" parses and gives "1,234.50". Text that
        // still fails to parse comes back without its spaces.
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormat(bigDecimal, currencyCode);
    }

    /**
     * 格式化货币，保留两位小数，四舍五入
     * @param money
     * @return
     */
    public static String transMoneyFormat(BigDecimal money, String currencyCode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        // Listed codes use the whole-number pattern, e.g. 1234.5 with "KRW" gives "1,235". Every
        // other code, null included, gets two decimals.
        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb;
        }
        // The mode is set on the shared static instance and stays set. Later callers of that
        // instance that do not set a mode, such as transMoneyFormatNoLossAccuracy, format with it.
        format.setRoundingMode(RoundingMode.HALF_UP);
        try {
            // With half-up, 1234.565 gives "1,234.57" and -0.005 gives "-0.01".
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            // DecimalFormat.format throws IllegalArgumentException when it cannot format the
            // object. The amount is then shown unformatted.
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币的 小数点后面位数统一两位，转String
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalTwoPlaceFormat(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormatDecimalTwoPlaceFormat(bigDecimal, currencyCode, roundMode);
    }

    /**
     * 格式化货币的 小数点后面位数统一两位，转BigDecimal
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalTwoPlaceFormat(BigDecimal money, String currencyCode, RoundingMode roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb;
        }
        // Same as the two-decimal formatter, but the caller's mode is used and left on the shared
        // instance, e.g. DOWN turns 9.999 into "9.99".
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币，保留三位小数
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalThreePlace(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormatDecimalThreePlace(bigDecimal, currencyCode, roundMode);
    }

    /**
     * 格式化货币，保留三位小数
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalThreePlace(BigDecimal money, String currencyCode, RoundingMode roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            // Three decimals with grouping, e.g. 1234.5678 with HALF_UP gives "1,234.568".
            format = format_decimal_three_place;
        }
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币，保留一位小数
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalOnePlace(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormatDecimalOnePlace(bigDecimal, currencyCode, roundMode);
    }

    /**
     * 格式化货币，保留一位小数
     * @param money
     * @return -
     */
    public static String transMoneyFormatDecimalOnePlace(BigDecimal money, String currencyCode, RoundingMode roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            // One decimal with grouping, e.g. 1234.56 with HALF_UP gives "1,234.6".
            format = format_decimal_one_place;
        }
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币，保留四位小数
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String financialNetValueTransMoneyFormat(String money, String currencyCode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;

        }
        return financialNetValueTransMoneyFormat(bigDecimal, currencyCode);
    }

    /**
     * 格式化货币，保留四位小数
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String financialNetValueTransMoneyFormat(BigDecimal money, String currencyCode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb_financial_net_value;
        }
         // Half-up to four places, e.g. 0.12345 gives "0.1235". A listed currency code drops all
         // decimals instead.
         format.setRoundingMode(RoundingMode.HALF_UP);
       try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币 小数点四位，转String
     * @param money
     * @return
     */
    public static String transMoneyFormatDecimalFourPlace(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        // Hands off to the BigDecimal four-place overload, which has a different name from this
        // String entry point.
        return transMoneyFormatDecimalFourPlaceFormat(bigDecimal, currencyCode, roundMode);
    }

    /**
     * 格式化货币 小数点四位，转BigDecimal
     * @param money
     * @return
     */
    public static String transMoneyFormatDecimalFourPlaceFormat(BigDecimal money, String currencyCode, RoundingMode roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb_financial_net_value;
        }
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币 小数点五位，转String
     * @param money
     * @return
     */
    public static String transMoneyFormatDecimalFivePlace(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }

        DecimalFormat format;

        // Five decimals for other codes, e.g. 1.234567 with HALF_UP gives "1.23457". The chosen
        // shared format goes to the generic formatter below.
        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb_five_value;
        }
        return transMoneyFormatDecimalBasePlaceFormat(bigDecimal, format, roundMode);
    }

    /**
     * 金额格式化基数类
     * @param money
     * @param format
     * @return
     */
    public static String transMoneyFormatDecimalBasePlaceFormat(BigDecimal money, DecimalFormat format, RoundingMode
            roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }
        // The rounding mode is written into the format the caller passed in, so that object keeps
        // the mode afterwards. A null format raises NullPointerException.
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 格式化货币，四舍五入
     * @param money
     * @return
     */
    public static String transRoundMoneyFormat(String money, String currencyCode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transRoundMoneyFormat(bigDecimal, currencyCode);
    }

    /**
     * 格式化货币，四舍五入
     * @param money
     * @return
     */
    public static String transRoundMoneyFormat(BigDecimal money, String currencyCode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }

        DecimalFormat format;

        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb;
        }
        // Produces the same output as transMoneyFormat with the same arguments: half-up to two
        // decimals, or to a whole number for listed codes.
        format.setRoundingMode(RoundingMode.HALF_UP);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    public static String getNormalMoneyFormat(String display) {
        String moneyformat = "";
        if (StringUtil.isEmptyOrNull(display)) {
            return moneyformat;
        }
        // Removes every comma and nothing else, so "1,234.50" becomes "1234.50". Empty or null
        // input gives "".
        moneyformat = display.replace(",", "");

        return moneyformat;
    }

    /**
     * 非空且数值不为0时返回true
     *
     * @param str
     * @return
     */
    public static boolean isZero(String str) {
        if (StringUtil.isEmpty(str)) {
            return false;
        } else {
            // Returns true when the value is non-zero, so "0.00" and "-0" give false and "3" gives
            // true. Non-numeric text throws NumberFormatException from parseDouble.
            return Double.parseDouble(str) != 0;
        }
    }

    /**
     * 保留n位小数，n
     *
     * @param number 输入字符窜
     * @param round
     * @return 如果number为空，或异常，则返回""
     */
    public static String getRoundNumber(String number, int round) {
        String result = "";
        if (StringUtil.isEmpty(number)) {
            return result;
        }

        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(number);
            // ROUND_DOWN truncates toward zero, so "3.789" at 2 places gives "3.78", "-3.789"
            // gives "-3.78" and "5" gives "5.00". Unparseable input gives "".
            bigDecimal = bigDecimal.setScale(round, BigDecimal.ROUND_DOWN);
        } catch (NumberFormatException e) {
            return result;
        }
        result = bigDecimal.toPlainString();
        return result;
    }

    //按指定舍入模式保留n位小数
    public static String getRoundNumber(String number, int round, int roundingMode) {
        String result = "";
        if (StringUtil.isEmpty(number)) {
            return result;
        }

        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(number);
            // The int mode is one of the BigDecimal ROUND_ constants. Only NumberFormatException
            // is caught, so an invalid mode, or ROUND_UNNECESSARY when digits would be lost,
            // throws out of this method.
            bigDecimal = bigDecimal.setScale(round, roundingMode);
        } catch (NumberFormatException e) {
            return result;
        }
        result = bigDecimal.toPlainString();
        return result;
    }

    /**
     * 保留两位小数，以百分数表示
     *
     * @param rate 输入字符窜
     * @return 如果number为空，或异常，则返回""
     */
    public static String transRatePercentTypeFormat(String rate) {
        String result = "";
        // Input made only of whitespace also gives "". Otherwise the text is not trimmed, so " 5"
        // fails to parse below.
        if (StringUtil.isEmpty(rate) || StringUtil.isEmpty(rate.trim())) {
            return result;
        }

        StringBuilder resultRate = new StringBuilder();
        if (rate.endsWith("%")) {
            // The trailing percent sign is removed and added back after truncating, so "12.345%"
            // gives "12.34%". A non-numeric body such as "abc%" gives just "%", because
            // getRoundNumber returns "".
            rate = rate.substring(0, rate.lastIndexOf("%"));
            resultRate.append(getRoundNumber(rate, 2));
            resultRate.append("%");
        } else {
            BigDecimal bigDecimal = null;
            try {
                bigDecimal = new BigDecimal(rate);
                // A bare number is truncated to two places and a sign added, e.g. "12.345" gives
                // "12.34%" and "7" gives "7.00%".
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
            } catch (NumberFormatException e) {
                return result;
            }
            resultRate.append(bigDecimal.toPlainString()).append("%");
        }
        result = resultRate.toString();
        return result;
    }

    public static String transRatePercentTypeFormatTotal(String rate) {
        // Adds "%" once, e.g. "5" gives "5%". Text already ending in "%" and empty input are
        // returned unchanged.
        if (!StringUtil.isEmpty(rate) && !rate.endsWith("%")) {
            return rate + "%";
        }
        return rate;
    }

    /**
     * 将百分数数值转换为小数，如 5 转换为 0.05
     *
     * @param rate 输入字符窜
     * @return 如果rate为空，则返回null
     */
    public static BigDecimal transRate(String rate) {
        // Moves the point two places left, so "5" gives 0.05 and "12.5" gives 0.125. Non-numeric
        // text throws NumberFormatException.
        return StringUtil.isEmpty(rate) ? null : new BigDecimal(rate).movePointLeft(2);
    }

    /**
     * 比较两个金额大小
     *
     * @param v1 金额1
     * @param v2 金额2
     * @return
     */
    public static int compareTo(String v1, String v2) {
        if (StringUtil.isEmpty(v1) && StringUtil.isEmpty(v2)) {
            // Return values -5 (both empty) and -10 (parse failure) lie outside the -1, 0, 1 that
            // BigDecimal.compareTo gives, so callers can tell them apart.
            return -5;
        }
        BigDecimal b1 = null;
        BigDecimal b2 = null;
        try {
            // One empty or unparseable side throws here. The broad catch also takes the
            // NullPointerException from a null string, and all of these yield -10.
            b1 = new BigDecimal(v1);
            b2 = new BigDecimal(v2);
        } catch (Exception e) {
            e.printStackTrace();
            return -10;
        }
        // Compares by value, ignoring scale, so "1.0" and "1.00" give 0.
        return b1.compareTo(b2);
    }

    public static String formatMoney(String oldMoney) {
        String newMoney = "";
        if (StringUtil.isEmptyOrNull(oldMoney)) {
            return newMoney;
        }
        // Parsing, printing plainly and parsing again turns exponent input such as "1E+5" into a
        // scale-0 value 100000.
        BigDecimal temp2 = new BigDecimal(oldMoney);
        String temp = temp2.toPlainString();
        BigDecimal da = new BigDecimal(temp);
        BigDecimal db = BigDecimal.valueOf(10000);
        // The test is strictly greater than 10000, so exactly 10000 takes the else branch and
        // gives "10000.00". Negative amounts also always take it.
        if (da.compareTo(db) == 1) {
            // Whole 万 units truncated, e.g. 25999 gives "2万".
            BigDecimal newdb = da.divide(db, 0, BigDecimal.ROUND_DOWN);
            newMoney = newdb.toPlainString() + "万";
        } else {
            // Amounts up to 10000 are truncated to two places, e.g. 1234.567 gives "1234.56".
            // Non-numeric input throws NumberFormatException above.
            BigDecimal newdb = da.setScale(2, BigDecimal.ROUND_DOWN);
            newMoney = newdb.toPlainString();
        }
        return newMoney;
    }

    /**
     * 去除金额小数点后面多余的0
     *
     * @param amount
     * @return
     */
    public static String trimAmountZero(String amount) {
        String strAmount = null;
        // Commas are removed first, so grouped display text such as "1,200.50" can be parsed.
        String noFormatAmount = MoneyUtils.getNormalMoneyFormat(amount);//去除掉逗号
        if (StringUtil.isEmpty(noFormatAmount)) {
            return "";
        }
        // Any zero value, e.g. "0.00", gives "0".
        if (new BigDecimal(noFormatAmount).compareTo(new BigDecimal("0")) == 0) {
            strAmount = "0";
        } else {
            // stripTrailingZeros turns 1200 into 1.2E+3, but toPlainString prints "1200", so
            // "1,200.50" gives "1200.5" and "1,200" gives "1200". Non-numeric input throws
            // NumberFormatException.
            strAmount = new BigDecimal(noFormatAmount).stripTrailingZeros().toPlainString();
        }

        return strAmount;
    }


    /**
     * 格式化货币，保留两位小数，并传入舍入模式
     *
     * @param money
     * @param currencyCode
     * @return
     */
    public static String transMoneyFormat(String money, String currencyCode, RoundingMode roundMode) {
        if ("null".equals(money)) {
            return "-";
        }
        if (StringUtil.isEmpty(money)) {
            return "";
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return transMoneyFormat(bigDecimal, currencyCode, roundMode);
    }

    /**
     * 格式化货币，保留两位小数，并传入舍入模式
     * @param money
     * @return
     */
    public static String transMoneyFormat(BigDecimal money, String currencyCode, RoundingMode roundMode) {
        String moneyStr = "";
        if (money == null) {
            return moneyStr;
        }
        DecimalFormat format;
        if (isCurrencyCodeNoPoint(currencyCode)) {
            format = format_nopoint;
        } else {
            format = format_rmb;
        }
        // Uses the caller's mode and leaves it on the shared instance, e.g. UP turns 1.001 into
        // "1.01".
        format.setRoundingMode(roundMode);
        try {
            return format.format(money);
        } catch (IllegalArgumentException ex) {
            return money.toPlainString();
        }
    }

    /**
     * 按万、亿为单位向下取整格式化金额，保留两位小数
     *
     * @return
     */
    public static String autdFormatDown(BigDecimal money, String currencyCode) {
        // A null amount shows as "- -".
        String result = "- -";
        if (money != null) {
            BigDecimal da = BigDecimal.valueOf(10000);
            BigDecimal db = BigDecimal.valueOf(100000000);
            if (money.compareTo(da) < 0) {
                // Below 10000, negatives included, the amount is truncated to an integer through
                // getRoundNumber, e.g. 9999.99 gives "9999" and -50000.5 gives "-50000".
                result = getRoundNumber(money +"",0);
            } else if (money.compareTo(da) >= 0
                    && money.compareTo(db) < 0) {
                // From 10000 up to but not including 100000000, the result is in 万 with two
                // truncated places, e.g. 123456 gives "12.34万" and 10000 gives "1.00万".
                BigDecimal newdb = money.divide(da, 2, BigDecimal.ROUND_DOWN);
                result = newdb.toPlainString() + "万";
            } else {
                // From 100000000 up, the result is in 亿, e.g. 123456789 gives "1.23亿".
                BigDecimal newdb = money.divide(db, 2, BigDecimal.ROUND_DOWN);
                result = newdb.toPlainString() + "亿";
            }
        }
        return result;

    }

    public static String formatMoneyNormal(String oldMoney) {
        String newMoney = "";
        if (StringUtil.isEmptyOrNull(oldMoney)) {
            return newMoney;
        }
        BigDecimal temp2 = new BigDecimal(oldMoney);
        String temp = temp2.toPlainString();
        BigDecimal da = new BigDecimal(temp);
        BigDecimal db = BigDecimal.valueOf(10000);
        // Strictly above 10000 the result is in 万. At or below it, the amount is truncated to an
        // integer.
        if (da.compareTo(db) == 1) {//大于一万
            try {
                // A whole input drops ".00" when its truncated two-place quotient is whole. A
                // fractional input always keeps two places, e.g. 21050.5 gives "2.10万".
                if (Double.parseDouble(oldMoney) % 1 == 0) {//整数
                    String moneyStr = da.divide(db, 2, BigDecimal.ROUND_DOWN).toPlainString();//21.00
                    // 210000 gives "21.00", which is whole, so the result is "21万". 210050 also
                    // truncates to "21.00" and likewise gives "21万".
                    if (Double.parseDouble(moneyStr) % 1 == 0) {//整数
                        newMoney = da.divide(db, 0, BigDecimal.ROUND_DOWN).toPlainString() + "万";
                    } else {//会有两位小数
                        // 215000 gives "21.50", which is not whole, so "21.50万" is kept.
                        newMoney = da.divide(db, 2, BigDecimal.ROUND_DOWN).toPlainString() + "万";
                    }
                } else {//小数
                    newMoney = da.divide(db, 2, BigDecimal.ROUND_DOWN).toPlainString() + "万";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If either parseDouble throws, the two-place 万 form is used, the same as for
                // fractional input.
                newMoney = da.divide(db, 2, BigDecimal.ROUND_DOWN).toPlainString() + "万";
            }
        } else {
            // Truncation toward zero, so 9999.99 gives "9999" and exactly 10000 gives "10000".
            BigDecimal newdb = da.setScale(0, BigDecimal.ROUND_DOWN);
            newMoney = newdb.toPlainString();
        }
        return newMoney;
    }

    public static boolean isCurrencyCodeNoPoint(String currencyCode){
        // The match is exact and case-sensitive, so "jpy" or a null code gives false.
        return currencyCodeNoPoint.contains(currencyCode);
    }
}
