/*
 * Holds exchange-rate strings, keeping the first four characters of each value set through the
 * constructor or the usd, pound and rub setters.
 */
package com.bravitix.israelrussiannews.network

class Currency constructor(euro: String) {
    /**
     * The constructor value needs four or more characters or substring throws; later euro
     * assignments are stored whole.
     */
    var euro: String? = euro.substring(0, 4)
        set(euro) {
            field = euro
        }
    var usd: String? = null
        set(usd) {
            field = usd?.substring(0, 4)
        }
    var  pound: String? = null
        set(pound) {
            field = pound?.substring(0, 4)
        }

    var rub: String? = null
        set(rub) {
            field = rub?.substring(0, 4)
        }

    override fun toString(): String {
        return "Currency{" +
                "euro='" + euro + '\'' +
                ", usd='" + usd + '\'' +
                ", pound='" + pound + '\'' +
                ", rub='" + rub + '\'' +
                '}'
    }
}
