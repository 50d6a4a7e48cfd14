package menuconvert;

/**
 * The channel of the high producer page ("优质创作者"). Its own row and item depend on the user's state in the extended
 * config, of which the reply the tree holds (UserExtConfigRsp) names no field: shown as the default.
 */
public class HighProducerMenuConvert extends DefaultMenuConvert {
}
