package model;

// The Kakao share validation answer (nothing of it is read).
public class ValidationResult {
}
