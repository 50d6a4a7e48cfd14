package menuconvert;

/**
 * The channel of the vv shop ("vv小店"). Its own row and item depend on the user's state in the extended
 * config, of which the reply the tree holds (UserExtConfigRsp) names no field: shown as the default.
 */
public class ShopMenuConvert extends DefaultMenuConvert {
}
