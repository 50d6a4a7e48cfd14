package apitype;

/** Makes the accelerator's API requesters (ApiRequester and the like), a new one per request. */
public class ApiRequesterType {

    public <T> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }
}
