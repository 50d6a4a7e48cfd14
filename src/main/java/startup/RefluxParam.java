package startup;

/**
 * The target of a deep link that brings the user back into the app: a scheme module with its JSON
 * parameter, and optionally a function with its info.
 */
public class RefluxParam {

    private final String moduleName;
    private final String paramJson;
    private final String funcName;
    private final String funcInfo;

    public RefluxParam(String moduleName, String paramJson, String funcName, String funcInfo) {
        this.moduleName = moduleName;
        this.paramJson = paramJson;
        this.funcName = funcName;
        this.funcInfo = funcInfo;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getParamJson() {
        return paramJson;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getFuncInfo() {
        return funcInfo;
    }

    @Override
    public String toString() {
        return "RefluxParam{moduleName=" + moduleName + ", paramJson=" + paramJson + ", funcName=" + funcName
                + ", funcInfo=" + funcInfo + "}";
    }
}
