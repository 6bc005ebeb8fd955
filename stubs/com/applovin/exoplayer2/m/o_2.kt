// Stand-in for one of AppLovin's bundled player types: an empty class.
package com.applovin.exoplayer2.m

class o_2
