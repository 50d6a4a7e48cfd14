package usertype;

import java.util.List;

/** Writes a user's room types (the proto's user-types list) as the comma-separated text the stat log takes. */
public class UserTypeCodec {

    public static String encode(List<Long> userTypes) {
        StringBuilder sb = new StringBuilder();
        if (userTypes != null) {
            for (Long type : userTypes) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(type);
            }
        }
        return sb.toString();
    }
}
