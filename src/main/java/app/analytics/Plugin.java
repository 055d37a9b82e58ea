/*
 * Contract for a tool that configures itself from the agent builder's settings.
 */
package app.analytics;

public interface Plugin {
    void init(AgentCore.Builder builder);
}
