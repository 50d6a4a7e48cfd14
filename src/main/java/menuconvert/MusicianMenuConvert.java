package menuconvert;

/**
 * The channel of the musicians' centre ("音乐人中心", "VV音乐人"). Its own row and item depend on the user's state in the extended
 * config, of which the reply the tree holds (UserExtConfigRsp) names no field: shown as the default.
 */
public class MusicianMenuConvert extends DefaultMenuConvert {
}
