package app.common.module.router.service;

/** The type a module's service is registered under in the router. */
public interface ModuleService {
}
