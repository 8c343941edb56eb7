package usecase;

/**
 * The use case that a target configuration must name as its class.
 */
public class TargetUseCase {
}
