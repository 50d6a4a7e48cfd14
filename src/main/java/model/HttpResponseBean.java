package model;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** A response with only the common head. */
public class HttpResponseBean extends Rsp {
}
