/*
 * Narrows a contact list to the entries that match some search text. Input starting with 0, 1 or +
 * is matched as a plain substring of the mobile number or the name. Any other input, including an
 * empty string, is run through PinyinConverter and tested against each name by matchesAddress, and
 * the raw input is also tried against the number. Matches are added to a new list in source order.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AddressListInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddressFilter {
    public static  ArrayList<AddressListInfoEntity> filterAddressList(String filterStr,  List<AddressListInfoEntity> SourceDateList ) {
        ArrayList<AddressListInfoEntity> list_Filter = new ArrayList<>();
        // Input that looks like a phone number is matched literally, anything else by pinyin
        if (filterStr.startsWith("0") || filterStr.startsWith("1") || filterStr.startsWith("+")) {
            for (AddressListInfoEntity address : SourceDateList) {
                // Entries missing a number or a name are skipped here, even when the other field
                // would match.
                if (address.getMobilenumber() != null && address.getName() != null) {
                    if (address.getMobilenumber().contains(filterStr) || address.getName().contains(filterStr)) {
                        list_Filter.add(address);
                    }
                }
            }
        } else {
            PinyinConverter pinyinConverter = PinyinConverter.getInstance();
            for (AddressListInfoEntity address : SourceDateList) {
                // The filter text is converted again on every pass, and its result is read as the
                // argument below before matchesAddress calls convert on the name through
                // getInstance.
                pinyinConverter.convert(filterStr);
                if (matchesAddress(address, pinyinConverter.getResult())) {
                    list_Filter.add(address);
                } else {
                    // A pinyin miss can still match on the raw input found inside the mobile
                    // number.
                    if (address.getMobilenumber() != null && address.getMobilenumber().contains(filterStr)) {
                        list_Filter.add(address);
                    }
                }
            }
        }
        return list_Filter;
    }

    /**
     * inputString is matched as literal text, so characters such as "*" or "(" have no special
     * meaning. find() matches anywhere in the name, ignoring case.
     */
    public static boolean matchesAddress(AddressListInfoEntity address, String inputString){
        if(CommonUtils.isNotEmpty(address.getName()) == false){
            return false;
        }
        boolean _standardMatchResult = false;
        // Inputs under six characters are first tried against PinyinUtil's output. For example
        // "li" is tested there first, while "zhangsan" (8 characters) only reaches the converter
        // check below, which also runs whenever the first check misses.
        if(inputString.length() < 6) {

            String result = PinyinUtil.toPinyin(address.getName());
            Pattern p = Pattern.compile(Pattern.quote(inputString), Pattern.CASE_INSENSITIVE);
            _standardMatchResult = p.matcher(result).find();
        }

        if(!_standardMatchResult){
            PinyinConverter pinyinConverter = PinyinConverter.getInstance();
            pinyinConverter.convert(address.getName());
            Pattern p = Pattern.compile(Pattern.quote(inputString), Pattern.CASE_INSENSITIVE);
            _standardMatchResult = p.matcher(pinyinConverter.getResult()).find();
        }

        return _standardMatchResult;
    }
}
