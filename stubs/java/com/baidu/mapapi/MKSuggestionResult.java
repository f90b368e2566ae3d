// Stand-in for the Baidu map SDK's MKSuggestionResult; the app only names it in its listeners.
package com.baidu.mapapi;

public class MKSuggestionResult {
}
