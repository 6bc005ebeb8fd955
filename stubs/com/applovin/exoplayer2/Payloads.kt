// Stand-ins for AppLovin's bundled player types that the analytics callbacks hand on: empty classes.
package com.applovin.exoplayer2

class ab
class ac
class ak
class am
class an {
    class a_2
}
