// Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves.
package com.google.android.ump;

public final class ConsentRequestParameters {
  public static final class Builder {
    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
