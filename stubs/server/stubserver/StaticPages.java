// Part of the stand-in for the app's backend (not the real server): the agreement pages shown in the WebView.
package stubserver;

import stubserver.Router.Reply;

/** GET /static/regist_protocol.html and /static/payment_agreement.html. */
final class StaticPages {
    private StaticPages() { }

    static final String REGISTER_PROTOCOL = page("User Agreement",
            "By creating an account you agree to use VidTalk respectfully, to be at least 18 years old, "
                    + "and not to share content that is illegal, abusive or that you do not own.");

    static final String PAYMENT_AGREEMENT = page("Payment Agreement",
            "Purchases of VIP membership and diamonds are charged to your store account. Diamonds are "
                    + "used for calls, gifts and private photos inside the app and cannot be exchanged for money.");

    static void register(Router r) {
        r.get("/static/regist_protocol.html", req -> Reply.html(REGISTER_PROTOCOL));
        r.get("/static/payment_agreement.html", req -> Reply.html(PAYMENT_AGREEMENT));
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }
}
