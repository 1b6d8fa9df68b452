/* Stand-in for Google's User Messaging Platform (see ConsentError): the parameters of an update. */
package unnamed;

public class ConsentParams {
    public final boolean underAgeOfConsent;

    private ConsentParams(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder setUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentParams build() {
            return new ConsentParams(underAgeOfConsent);
        }
    }
}
