// Runs in generate-sources (gmavenplus-plugin, execute goal; dependencies already resolved for the test scope).
//  1. unpacks every AAR of the build (all scopes) under target/aars/
//  2. puts each AAR's classes.jar (and libs/*.jar) on Maven's compile/test class path
//     (the AAR artifact itself gets the jar as its file and a "jar" handler, so every later
//     plugin - kotlin, javac, surefire - sees it like an ordinary jar dependency)
//  3. runs aapt (API 29) over src/main/res + the AARs' res/ -> target/generated-sources/r (R.java for the app
//     package and, via --extra-packages, for every library package) and target/resources.ap_
//  4. writes com/android/tools/test_config.properties (read by Robolectric) into a generated test resource dir
//  5. writes a copy of kotlin-android-extensions with its shaded IntelliJ package names put back, so the
//     plugin loads into kotlin-maven-plugin's (non-embeddable) compiler
//  6. writes target/stub-tls.p12, the key store of the backend stand-in's HTTPS listener (stubs/server), for the
//     names of build/hosts; the tests' JVM takes it as key and trust store (pom.xml argLine)
//  0. stages the sources to compile: the globs of ${stage.list} (relative to the project root, '!' excludes,
//     '#' comments) over src/main/java and stubs/java, copied into target/staged-src; stubs/server joins the tests
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

// -D user properties win over the pom's
def props = new Properties()
props.putAll(project.properties)
props.putAll(session.userProperties)
File target = new File(project.build.directory)
File basedir = project.basedir
String appPackage = props['android.package']
String aapt = props['aapt.executable'] ?: 'aapt'
String frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def fileProp = { String v -> File f = new File(v); f.absolute ? f : new File(basedir, v) }
File manifest = fileProp(props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
File appRes = fileProp(props['android.res'] ?: 'src/main/res')
File appAssets = fileProp(props['android.assets'] ?: 'src/main/assets')

File aarRoot = new File(target, 'aars')
File rDir = new File(target, 'generated-sources/r')
File apFile = new File(target, 'resources.ap_')
File assetsOut = new File(target, 'merged-assets')
File testRes = new File(target, 'generated-test-resources/robolectric')
File testConfig = new File(testRes, 'com/android/tools/test_config.properties')

// ---- 0: staged sources -------------------------------------------------------------------------------------
def globRegex = { String g ->
    def sb = new StringBuilder()
    for (int i = 0; i < g.length(); i++) {
        char c = g.charAt(i)
        if (c == '*' as char) {
            if (i + 1 < g.length() && g.charAt(i + 1) == '*' as char) {
                // '**/' also matches no folder at all
                if (i + 2 < g.length() && g.charAt(i + 2) == '/' as char) { sb << '(.*/)?'; i += 2 } else { sb << '.*'; i++ }
            } else sb << '[^/]*'
        } else if (c == '?' as char) sb << '[^/]'
        else sb << java.util.regex.Pattern.quote(String.valueOf(c))
    }
    ~sb.toString()
}
def includes = [], excludes = []
new File(props['stage.list']).eachLine('UTF-8') { String line ->
    line = line.trim()
    if (!line || line.startsWith('#')) return
    if (line.startsWith('!')) excludes << globRegex(line.substring(1).trim()) else includes << globRegex(line)
}
File staged = new File(target, 'staged-src')
staged.deleteDir()
int stagedCount = 0
['src/main/java', 'stubs/java'].each { String rootName ->
    File root = new File(basedir, rootName)
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        String rel = basedir.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (includes.any { rel ==~ it } && !excludes.any { rel ==~ it }) {
            File out = new File(staged, root.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs()
            Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
            stagedCount++
        }
    }
}
staged.mkdirs()
log.info("staged ${stagedCount} source files from ${props['stage.list']}")
File serverSrc = new File(basedir, 'stubs/server/java')
if (serverSrc.isDirectory()) project.addTestCompileSourceRoot(serverSrc.path)

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// aapt (API 29) is stricter than aapt2, which built these AARs: fix what it rejects, in the unpacked copy only.
//  - <declare-styleable><attr name="android:alpha" format="float"/>: aapt says 'Attribute "android:alpha" has
//    already been defined'; a framework attribute takes no format here, so drop the format.
//  - <id name="x"/>: aapt says 'Found tag id where item is expected'.
//  - "@id/x" used in a layout before the "@+id/x" that declares it: aapt says 'No resource found that matches
//    the given name'; "@+id/x" declares-or-references, so write that.
def sanitizeRes = { File res ->
    if (!res.isDirectory()) return
    res.eachDir { dir ->
        if (dir.name.startsWith('values')) return
        dir.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8')
            String u = t.replace('"@id/', '"@+id/')
            if (u != t) f.write(u, 'UTF-8')
        }
    }
    res.eachDirMatch(~/values.*/) { dir ->
        dir.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8')
            String u = t.replaceAll(/<attr\b[^>]*>/) { String tag ->
                tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag
            }
            // <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>
            u = u.replaceAll(/<id(\s[^>]*?)\s*\/>/, '<item type="id"$1/>')
                 .replaceAll(/<id(\s[^>]*?)>\s*<\/id>/, '<item type="id"$1/>')
            if (u != t) f.write(u, 'UTF-8')
        }
    }
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

// ---- 1 + 2: AARs --------------------------------------------------------------------------------------------
def all = new LinkedHashSet(project.artifacts)   // resolved for the test scope: every scope is in here
def extra = []
def libRes = []        // [package, resDir] in dependency order (dependents first)
def classesOnly = (props['android.classes.only'] ?: '').split(':').findAll { it }
def libAssets = []
all.findAll { it.type == 'aar' }.each { a ->
    File aar = a.file
    File dest = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dest, '.unpacked')
    String stampText = "${aar.path} sanitize-v1"       // bump when sanitizeRes changes
    if (!stamp.exists() || stamp.text != stampText || stamp.lastModified() < aar.lastModified()) {
        dest.deleteDir()
        dest.mkdirs()
        unzip(aar, dest)
        sanitizeRes(new File(dest, 'res'))
        stamp.text = stampText
    }
    File classes = new File(dest, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    File libs = new File(dest, 'libs')
    if (libs.isDirectory()) {
        libs.listFiles().findAll { it.name.endsWith('.jar') }.sort { it.name }.each { j ->
            def la = new DefaultArtifact(a.groupId, a.artifactId + '__' + j.name.replace('.jar', ''), a.version,
                    a.scope, 'jar', null, jarHandler)
            la.file = j
            la.resolved = true
            extra << la
        }
    }
    File res = new File(dest, 'res')
    File aarManifest = new File(dest, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list().length > 0 && aarManifest.exists() && !(a.groupId in classesOnly)) {
        def pkg = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(aarManifest).documentElement.getAttribute('package')
        libRes << [pkg, res]
    }
    File assets = new File(dest, 'assets')
    if (assets.isDirectory()) libAssets << assets
}
if (extra) {
    all.addAll(extra)
    project.resolvedArtifacts = all
}

// ---- 2b: Kotlin 1.7 vs jars built by Kotlin 2.x ----------------------------------------------------------------
// Kotlin 1.7 reads a META-INF/*.kotlin_module of metadata version 2.x wrongly (it skips the flags word it only
// expects for 1.4 <= v < 2) and dies with "InvalidProtocolBufferException: invalid tag (zero)", even with
// -Xskip-metadata-version-check. Such jars (e.g. com.google.testparameterinjector, which Robolectric brings)
// are put on the class path as a copy without those files; their classes are unchanged.
File compatDir = new File(target, 'kotlin17-compat')
def kotlinModuleMajor = { ZipFile zf, ZipEntry e ->
    def ins = new DataInputStream(zf.getInputStream(e))
    try { int n = ins.readInt(); return n > 0 ? ins.readInt() : 0 } catch (IOException ignored) { return 0 } finally { ins.close() }
}
project.artifacts.each { a ->
    File f = a.file
    if (f == null || !f.isFile() || !f.name.endsWith('.jar') || !a.artifactHandler.addedToClasspath) return
    boolean bad = false
    new ZipFile(f).withCloseable { zf ->
        bad = zf.entries().any { ZipEntry e -> e.name.startsWith('META-INF/') && e.name.endsWith('.kotlin_module') && kotlinModuleMajor(zf, e) >= 2 }
    }
    if (!bad) return
    File copy = new File(compatDir, "${a.groupId}/${a.artifactId}-${a.version}${a.classifier ? '-' + a.classifier : ''}.jar")
    if (!copy.exists() || copy.lastModified() < f.lastModified()) {
        copy.parentFile.mkdirs()
        new ZipFile(f).withCloseable { zf ->
            new ZipOutputStream(new FileOutputStream(copy)).withCloseable { zos ->
                zf.entries().each { ZipEntry e ->
                    if (e.name.startsWith('META-INF/') && e.name.endsWith('.kotlin_module')) return
                    zos.putNextEntry(new ZipEntry(e.name))
                    if (!e.directory) zos << zf.getInputStream(e)
                    zos.closeEntry()
                }
            }
        }
    }
    log.info("kotlin 1.7 compat: ${a.id} -> ${copy.name} (kotlin_module of metadata 2.x dropped)")
    a.file = copy
}

// ---- 3: aapt ----------------------------------------------------------------------------------------------
// merged assets: libraries first, the app's own assets win
assetsOut.deleteDir()
assetsOut.mkdirs()
(libAssets.reverse() + (appAssets.isDirectory() ? [appAssets] : [])).each { File src ->
    src.eachFileRecurse { f ->
        if (f.isFile()) {
            File out = new File(assetsOut, src.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs()
            Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}

def libPackages = (libRes.collect { it[0] } + (props['android.extra.packages'] ?: '').split(':').findAll { it }).unique() - [appPackage]
rDir.deleteDir()
rDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path,
           '-I', frameworkRes,
           '-J', rDir.path,
           '-F', apFile.path,
           '-A', assetsOut.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]     // first -S wins over later ones
libRes.each { cmd += ['-S', it[1].path] }
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
log.info("aapt: ${libRes.size()} library res dirs, extra packages ${libPackages.size()}")
log.debug(cmd.join(' '))
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = proc.inputStream.text
int rc = proc.waitFor()
if (rc != 0) {
    log.error(out)
    throw new IllegalStateException("aapt failed with exit code ${rc}")
}
out.readLines().findAll { it.trim() }.take(20).each { log.debug('aapt: ' + it) }
project.addCompileSourceRoot(rDir.path)

// ---- 4: Robolectric test config (binary resources) ---------------------------------------------------------
testConfig.parentFile.mkdirs()
def p = new Properties()
// Robolectric 4.18.1 (DefaultManifestFactory) reads just these three keys; the assets travel inside the .ap_
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apFile.absolutePath
p['android_custom_package'] = appPackage
testConfig.withWriter('UTF-8') { w -> p.store(w, 'written by build/android.groovy') }
def r = new Resource()
r.directory = testRes.path
project.addTestResource(r)

// ---- 5: kotlin-android-extensions for the non-embeddable compiler -------------------------------------------
def kae = pluginArtifacts.find { it.groupId == 'org.jetbrains.kotlin' && it.artifactId == 'kotlin-android-extensions' }
if (kae == null) throw new IllegalStateException('add org.jetbrains.kotlin:kotlin-android-extensions to gmavenplus-plugin <dependencies>')
File kaeOut = new File(target, 'kotlin-android-extensions/kotlin-android-extensions-unshaded.jar')
if (!kaeOut.exists() || kaeOut.lastModified() < kae.file.lastModified()) {
    kaeOut.parentFile.mkdirs()
    def prefix = 'org/jetbrains/kotlin/com/intellij/'
    def remapper = new Remapper() {
        @Override
        String map(String name) { name.startsWith(prefix) ? name.substring('org/jetbrains/kotlin/'.length()) : name }
    }
    new ZipFile(kae.file).withCloseable { zf ->
        new ZipOutputStream(new FileOutputStream(kaeOut)).withCloseable { zos ->
            zf.entries().each { ZipEntry e ->
                if (e.directory) return
                byte[] bytes = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cr = new ClassReader(bytes)
                    def cw = new ClassWriter(0)
                    cr.accept(new ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                }
                zos.putNextEntry(new ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
        }
    }
}

// ---- 6: key store of the backend stand-in's HTTPS listener ------------------------------------------------------
File hosts = new File(basedir, 'build/hosts')
File stubKeys = new File(target, 'stub-tls.p12')
if (!stubKeys.exists() || stubKeys.lastModified() < hosts.lastModified()) {
    def names = hosts.readLines().findAll { it.trim() && !it.startsWith('#') }.collectMany { it.trim().split(/\s+/).drop(1).toList() }
    stubKeys.delete()
    def keytool = [new File(System.getProperty('java.home'), 'bin/keytool').path, '-genkeypair', '-keyalg', 'RSA', '-alias', 'stub',
                   '-dname', 'CN=api.example', '-ext', 'SAN=' + names.collect { 'dns:' + it }.join(','), '-validity', '3650',
                   '-storetype', 'PKCS12', '-keystore', stubKeys.path, '-storepass', 'changeit', '-keypass', 'changeit']
    def kp = new ProcessBuilder(keytool).redirectErrorStream(true).start()
    String kout = kp.inputStream.text
    if (kp.waitFor() != 0) throw new IllegalStateException("keytool failed: ${kout}")
    log.info("stand-in key store for ${names}")
}
