package net.dorrenex;

/** What UrlRequest.fetch returns: the response's status code and its body text. */
public final class FetchResult {
  public final int statusCode;
  public final String body;

  public FetchResult(int statusCode, String body) {
    this.statusCode = statusCode;
    this.body = body;
  }
}
