/*
 * Registers an empty ModuleService implementation through DRouter's Service annotation, with cache
 * set to 2.
 */
package app.tts.service;

import app.common.module.router.service.ModuleService;

import com.didi.drouter.annotation.Service;

@Service(
	cache = 2,
	function = ModuleService.class)
public final class OpenableService implements ModuleService {
}
