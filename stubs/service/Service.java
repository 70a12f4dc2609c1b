// Stand-in for an ads-SDK component (the ads SDK is not served here).
package service;

public class Service {
}
