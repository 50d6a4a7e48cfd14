package network;

/** Told the answer of a Call: its response, or the failure that kept it from one. */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable throwable);
}
