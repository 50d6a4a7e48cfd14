package opengroup;

import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;

/** Hands on the open-group type list as the group type page takes it. */
public class OpenGroupTypeMapper {

    private static final OpenGroupTypeMapper INSTANCE = new OpenGroupTypeMapper();

    public static OpenGroupTypeMapper getInstance() {
        return INSTANCE;
    }

    public OpenGroupTypeRsp map(OpenGroupTypeRsp rsp) {
        return rsp;
    }
}
