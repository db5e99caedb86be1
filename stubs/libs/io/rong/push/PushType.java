// Stand-in for RongCloud Push's PushType: the push channel. No push service can be reached here, so
// there is none.
package io.rong.push;

public enum PushType {
}
