package app.redeem

/**
 * Where the unlock server and the web checkout page are. The system properties unlock.server and
 * unlock.checkout set them; runs and tests point them at this machine.
 */
object RedeemSettings {
    /**
     * A var so a test can point it at a local server; checkoutUrl follows it unless
     * unlock.checkout is set.
     */
    var serverBase: String = System.getProperty("unlock.server") ?: "https://unlock-server.example"

    /** The unlock.checkout setting, else the checkout page of [serverBase] as it is now. */
    val checkoutUrl: String
        get() = System.getProperty("unlock.checkout") ?: "$serverBase/checkout"
}
