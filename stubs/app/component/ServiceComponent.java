// Stand-in for a Play services (datatransport) component graph (app.component.ServiceComponent, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.component;

public class ServiceComponent {
    public app.provider.ValueSource baseProvider;
    public app.inject.InstanceProvider contextProvider;
    public app.provider.ValueSource contextBinding;
    public app.emoji.EmojiCallback emojiCallback;
    public app.provider.ValueSource callbackBinding;
    public app.provider.ValueSource rootProvider;
}
